/*
 * Exposes the string from PaymentModeViewModel_HiltModules.KeyModule as a stateless Dagger
 * Factory. The get method and the static provide both return that string, and create always
 * returns one shared instance.
 */
package com.elveren.thea.android.ui.account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The null check makes a null from the module fail at once with an exception.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentModeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder idiom creates INSTANCE lazily, on the first create call, and the class loader
   * makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final PaymentModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
