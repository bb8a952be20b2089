/*
 * Wraps KeyModule.provide from PaymentConfirmViewModel_HiltModules as a Dagger Factory of String,
 * so get and the static provide both return the same key text, and create hands out one shared
 * instance.
 */
package com.elveren.thea.android.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentConfirmViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentConfirmViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws if the module's provides method ever returns null, so a null key never reaches the set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentConfirmViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested class is loaded only when create first touches it, which gives lazy, thread-safe
   * creation of the single instance.
   */
  private static final class InstanceHolder {
    private static final PaymentConfirmViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentConfirmViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
