/*
 * Builds ConsultationRepositoryImpl objects for Dagger from one ConsultationDataSource provider.
 * get() resolves that provider and passes the value through newInstance() to the repository
 * constructor.
 */
package com.elveren.thea.common.consultation.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsultationRepositoryImpl_Factory implements Factory<ConsultationRepositoryImpl> {
  private final Provider<ConsultationDataSource> consultationDataSourceProvider;

  public ConsultationRepositoryImpl_Factory(
      Provider<ConsultationDataSource> consultationDataSourceProvider) {
    this.consultationDataSourceProvider = consultationDataSourceProvider;
  }

  /**
   * Makes a new repository on every call, fetching the data source from the provider each time.
   */
  @Override
  public ConsultationRepositoryImpl get() {
    return newInstance(consultationDataSourceProvider.get());
  }

  public static ConsultationRepositoryImpl_Factory create(
      Provider<ConsultationDataSource> consultationDataSourceProvider) {
    return new ConsultationRepositoryImpl_Factory(consultationDataSourceProvider);
  }

  public static ConsultationRepositoryImpl newInstance(
      ConsultationDataSource consultationDataSource) {
    return new ConsultationRepositoryImpl(consultationDataSource);
  }
}
