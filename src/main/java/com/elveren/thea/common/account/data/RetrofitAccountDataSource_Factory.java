/*
 * Supplies RetrofitAccountDataSource objects. get() asks the Retrofit provider for an instance on
 * every call and wraps it in a new data source through newInstance, while create() builds the
 * factory itself.
 */
package com.elveren.thea.common.account.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitAccountDataSource_Factory implements Factory<RetrofitAccountDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitAccountDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitAccountDataSource get() {
    // Each call gives a new data source. Whether they all share one Retrofit instance depends on
    // that provider.
    return newInstance(retrofitProvider.get());
  }

  public static RetrofitAccountDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitAccountDataSource_Factory(retrofitProvider);
  }

  public static RetrofitAccountDataSource newInstance(Retrofit retrofit) {
    return new RetrofitAccountDataSource(retrofit);
  }
}
