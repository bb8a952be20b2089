/*
 * Lets Dagger build RetrofitConsultationDataSource objects. get() takes a Retrofit from the stored
 * provider and passes it to newInstance(), which calls the data source constructor.
 */
package com.elveren.thea.common.consultation.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitConsultationDataSource_Factory implements Factory<RetrofitConsultationDataSource> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitConsultationDataSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call asks the provider for a Retrofit and builds a new data source around it.
   */
  @Override
  public RetrofitConsultationDataSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static RetrofitConsultationDataSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitConsultationDataSource_Factory(retrofitProvider);
  }

  public static RetrofitConsultationDataSource newInstance(Retrofit retrofit) {
    return new RetrofitConsultationDataSource(retrofit);
  }
}
