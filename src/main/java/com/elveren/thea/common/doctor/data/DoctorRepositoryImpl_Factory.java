/*
 * Builds DoctorRepositoryImpl objects through the dagger Factory contract: create() wraps a
 * DoctorDataSource provider in a new factory, and each get() pulls a data source from it and hands
 * it to newInstance().
 */
package com.elveren.thea.common.doctor.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorRepositoryImpl_Factory implements Factory<DoctorRepositoryImpl> {
  private final Provider<DoctorDataSource> doctorDataSourceProvider;

  public DoctorRepositoryImpl_Factory(Provider<DoctorDataSource> doctorDataSourceProvider) {
    this.doctorDataSourceProvider = doctorDataSourceProvider;
  }

  @Override
  public DoctorRepositoryImpl get() {
    // The provider is consulted on every call, so each call yields a new repository.
    return newInstance(doctorDataSourceProvider.get());
  }

  public static DoctorRepositoryImpl_Factory create(
      Provider<DoctorDataSource> doctorDataSourceProvider) {
    return new DoctorRepositoryImpl_Factory(doctorDataSourceProvider);
  }

  public static DoctorRepositoryImpl newInstance(DoctorDataSource doctorDataSource) {
    return new DoctorRepositoryImpl(doctorDataSource);
  }
}
