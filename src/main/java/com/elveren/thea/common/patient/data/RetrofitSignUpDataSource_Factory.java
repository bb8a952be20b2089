/*
 * Builds RetrofitSignUpDataSource objects through the dagger Factory contract, holding a Retrofit
 * provider that is resolved only when get() runs.
 */
package com.elveren.thea.common.patient.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitSignUpDataSource_Factory implements Factory<RetrofitSignUpDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitSignUpDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitSignUpDataSource get() {
    // A new data source is constructed on each call around the Retrofit the provider returns.
    return newInstance(retrofitProvider.get());
  }

  public static RetrofitSignUpDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitSignUpDataSource_Factory(retrofitProvider);
  }

  public static RetrofitSignUpDataSource newInstance(Retrofit retrofit) {
    return new RetrofitSignUpDataSource(retrofit);
  }
}
