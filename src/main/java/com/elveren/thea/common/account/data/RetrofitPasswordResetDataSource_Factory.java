/*
 * Supplies RetrofitPasswordResetDataSource objects. get() fetches a Retrofit instance from the
 * provider each time it is called and wraps it in a new data source through newInstance, and
 * create() builds the factory from that single provider.
 */
package com.elveren.thea.common.account.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitPasswordResetDataSource_Factory implements Factory<RetrofitPasswordResetDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitPasswordResetDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitPasswordResetDataSource get() {
    // Each call gives a new data source. Whether they share the same Retrofit object is decided by
    // the provider.
    return newInstance(retrofitProvider.get());
  }

  public static RetrofitPasswordResetDataSource_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitPasswordResetDataSource_Factory(retrofitProvider);
  }

  public static RetrofitPasswordResetDataSource newInstance(Retrofit retrofit) {
    return new RetrofitPasswordResetDataSource(retrofit);
  }
}
