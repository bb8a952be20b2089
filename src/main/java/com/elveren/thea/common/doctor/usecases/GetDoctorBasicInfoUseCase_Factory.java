/*
 * Builds GetDoctorBasicInfoUseCase objects through the dagger Factory contract, pairing a
 * DoctorRepository with a coroutine dispatcher. The constructor and create() only keep the two
 * providers, and get() resolves them and delegates to newInstance(), which callers already holding
 * both instances can also call directly.
 */
package com.elveren.thea.common.doctor.usecases;

import com.elveren.thea.common.doctor.data.DoctorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetDoctorBasicInfoUseCase_Factory implements Factory<GetDoctorBasicInfoUseCase> {
  private final Provider<DoctorRepository> doctorRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetDoctorBasicInfoUseCase_Factory(Provider<DoctorRepository> doctorRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.doctorRepositoryProvider = doctorRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetDoctorBasicInfoUseCase get() {
    // Both providers are called on every get(), repository first, so each call builds a new use
    // case.
    return newInstance(doctorRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static GetDoctorBasicInfoUseCase_Factory create(
      Provider<DoctorRepository> doctorRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetDoctorBasicInfoUseCase_Factory(doctorRepositoryProvider, ioDispatcherProvider);
  }

  public static GetDoctorBasicInfoUseCase newInstance(DoctorRepository doctorRepository,
      CoroutineDispatcher ioDispatcher) {
    return new GetDoctorBasicInfoUseCase(doctorRepository, ioDispatcher);
  }
}
