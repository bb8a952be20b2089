/*
 * Builds GetAvailableDoctorsUseCase objects through the dagger Factory contract from two
 * providers, one for an online doctors data source and one for a coroutine dispatcher. create()
 * only stores the providers, and nothing is resolved until get(), which pulls both and passes them
 * to newInstance().
 */
package com.elveren.thea.common.doctor.usecases;

import com.elveren.thea.common.doctor.data.OnlineDoctorsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetAvailableDoctorsUseCase_Factory implements Factory<GetAvailableDoctorsUseCase> {
  private final Provider<OnlineDoctorsDataSource> onlineDoctorsDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetAvailableDoctorsUseCase_Factory(
      Provider<OnlineDoctorsDataSource> onlineDoctorsDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.onlineDoctorsDataSourceProvider = onlineDoctorsDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetAvailableDoctorsUseCase get() {
    // Java evaluates arguments left to right, so the data source provider is called before the
    // dispatcher provider; if the first throws, the second is never called.
    return newInstance(onlineDoctorsDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static GetAvailableDoctorsUseCase_Factory create(
      Provider<OnlineDoctorsDataSource> onlineDoctorsDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetAvailableDoctorsUseCase_Factory(onlineDoctorsDataSourceProvider, ioDispatcherProvider);
  }

  public static GetAvailableDoctorsUseCase newInstance(
      OnlineDoctorsDataSource onlineDoctorsDataSource, CoroutineDispatcher ioDispatcher) {
    return new GetAvailableDoctorsUseCase(onlineDoctorsDataSource, ioDispatcher);
  }
}
