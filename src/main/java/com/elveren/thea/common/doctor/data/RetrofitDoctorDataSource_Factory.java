/*
 * Builds RetrofitDoctorDataSource objects through the dagger Factory contract, resolving the
 * Retrofit provider only when get() runs and passing the result to newInstance().
 */
package com.elveren.thea.common.doctor.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitDoctorDataSource_Factory implements Factory<RetrofitDoctorDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitDoctorDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitDoctorDataSource get() {
    // Nothing is cached here: each call constructs another data source around whatever Retrofit
    // the provider returns.
    return newInstance(retrofitProvider.get());
  }

  public static RetrofitDoctorDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitDoctorDataSource_Factory(retrofitProvider);
  }

  public static RetrofitDoctorDataSource newInstance(Retrofit retrofit) {
    return new RetrofitDoctorDataSource(retrofit);
  }
}
