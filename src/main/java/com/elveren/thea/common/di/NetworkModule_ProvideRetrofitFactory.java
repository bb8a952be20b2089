/*
 * Supplies a Retrofit instance for Dagger from a base-URL string alone, by delegating to
 * NetworkModule.INSTANCE.provideRetrofit. It has no authenticator or interceptor, unlike the auth
 * variant.
 */
package com.elveren.thea.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> apiBaseUrlProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<String> apiBaseUrlProvider) {
    this.apiBaseUrlProvider = apiBaseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(apiBaseUrlProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(Provider<String> apiBaseUrlProvider) {
    return new NetworkModule_ProvideRetrofitFactory(apiBaseUrlProvider);
  }

  public static Retrofit provideRetrofit(String apiBaseUrl) {
    // The module's result is checked and a null throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(apiBaseUrl));
  }
}
