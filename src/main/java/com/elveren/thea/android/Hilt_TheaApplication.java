/*
 * The component lives in an ApplicationComponentManager whose supplier hands this application to
 * ApplicationContextModule, so the component's application context is this same object.
 * generatedComponent returns whatever that manager holds. hiltInternalInject casts it to
 * TheaApplication_GeneratedInjector to fill the fields of the TheaApplication subclass.
 */
package com.elveren.thea.android;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @HiltAndroidApp application: it builds the singleton component on first use and
 * injects the application's fields before its onCreate runs.
 */
public abstract class Hilt_TheaApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Makes injection happen at most once: a second call to hiltInternalInject, for example from a
   * subclass, returns without touching the component.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerTheaApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TheaApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Runs before super.onCreate, and the subclass calls this method first, so the subclass's own
    // onCreate body already sees its injected fields.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((TheaApplication_GeneratedInjector) generatedComponent()).injectTheaApplication(UnsafeCasts.<TheaApplication>unsafeCast(this));
    }
  }
}
