/*
 * Creates BecomePartnerViewModel, which needs no dependencies. For that reason one shared factory
 * instance serves every caller, and each get call still returns a new view model.
 */
package com.elveren.thea.android.ui.partners;

import dagger.internal.Factory;

public final class BecomePartnerViewModel_Factory implements Factory<BecomePartnerViewModel> {
  @Override
  public BecomePartnerViewModel get() {
    return newInstance();
  }

  public static BecomePartnerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BecomePartnerViewModel newInstance() {
    return new BecomePartnerViewModel();
  }

  /**
   * The holder builds the shared instance lazily on first use of create, and class initialisation
   * makes this thread-safe.
   */
  private static final class InstanceHolder {
    private static final BecomePartnerViewModel_Factory INSTANCE = new BecomePartnerViewModel_Factory();
  }
}
