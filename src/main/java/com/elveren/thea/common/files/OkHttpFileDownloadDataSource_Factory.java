/*
 * Builds OkHttpFileDownloadDataSource objects, which need no dependencies, so every get() simply
 * calls the no-argument constructor.
 */
package com.elveren.thea.common.files;

import dagger.internal.Factory;

public final class OkHttpFileDownloadDataSource_Factory implements Factory<OkHttpFileDownloadDataSource> {
  @Override
  public OkHttpFileDownloadDataSource get() {
    return newInstance();
  }

  public static OkHttpFileDownloadDataSource_Factory create() {
    // Returns one shared factory held in a nested class, created when that class is first
    // initialized.
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpFileDownloadDataSource newInstance() {
    return new OkHttpFileDownloadDataSource();
  }

  private static final class InstanceHolder {
    private static final OkHttpFileDownloadDataSource_Factory INSTANCE = new OkHttpFileDownloadDataSource_Factory();
  }
}
