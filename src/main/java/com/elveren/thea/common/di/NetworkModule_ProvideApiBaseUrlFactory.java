package com.elveren.thea.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the API base URL by delegating to NetworkModule; it has no dependencies, so one shared
 * factory instance serves all callers.
 */
public final class NetworkModule_ProvideApiBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideApiBaseUrl();
  }

  public static NetworkModule_ProvideApiBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideApiBaseUrl() {
    // Each call asks NetworkModule again; a null URL throws here instead of reaching a consumer.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiBaseUrl());
  }

  /**
   * INSTANCE is built once, when create() first loads this holder.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideApiBaseUrlFactory INSTANCE = new NetworkModule_ProvideApiBaseUrlFactory();
  }
}
