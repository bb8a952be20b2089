/*
 * Supplies RetrofitAuthDataSource objects. get() takes a Retrofit instance from its provider on
 * each call and passes it to newInstance, while create() is the static way to build this factory.
 */
package com.elveren.thea.common.account.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitAuthDataSource_Factory implements Factory<RetrofitAuthDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitAuthDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitAuthDataSource get() {
    // Each call gives a new data source. Whether they share one Retrofit depends on what the
    // provider returns.
    return newInstance(retrofitProvider.get());
  }

  public static RetrofitAuthDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitAuthDataSource_Factory(retrofitProvider);
  }

  public static RetrofitAuthDataSource newInstance(Retrofit retrofit) {
    return new RetrofitAuthDataSource(retrofit);
  }
}
