/*
 * Turns the static ConsultationRequestViewModel_HiltModules.KeyModule.provide into a Dagger
 * Factory of String. The get method and the static provide yield the same key, and create returns
 * one shared, stateless instance.
 */
package com.elveren.thea.android.ui.account.consultationrequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsultationRequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConsultationRequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Fails with an exception if the module returns null, as a provides method may not yield null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConsultationRequestViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building INSTANCE until create first runs; class loading makes this
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final ConsultationRequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsultationRequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
