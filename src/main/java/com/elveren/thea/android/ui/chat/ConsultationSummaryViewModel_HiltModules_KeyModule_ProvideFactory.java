/*
 * Exposes the ConsultationSummaryViewModel key string from KeyModule as a Factory of String.
 * Because the factory holds no state, one lazily created instance is shared by every caller of
 * create.
 */
package com.elveren.thea.android.ui.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsultationSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConsultationSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared holder instance instead of allocating a new factory each time.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, so a null key never reaches the string set.
    return Preconditions.checkNotNullFromProvides(ConsultationSummaryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class only when create first reads INSTANCE, which creates the
   * instance exactly once.
   */
  private static final class InstanceHolder {
    private static final ConsultationSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConsultationSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
