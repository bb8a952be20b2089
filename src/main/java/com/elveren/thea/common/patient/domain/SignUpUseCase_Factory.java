/*
 * Builds SignUpUseCase objects through the dagger Factory contract, combining a PatientRepository
 * provider with a coroutine dispatcher provider. The factory keeps only the providers, and get()
 * resolves both and passes them to newInstance(), which callers with ready instances can also call
 * directly.
 */
package com.elveren.thea.common.patient.domain;

import com.elveren.thea.common.patient.data.PatientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SignUpUseCase_Factory implements Factory<SignUpUseCase> {
  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SignUpUseCase_Factory(Provider<PatientRepository> patientRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SignUpUseCase get() {
    // Arguments are evaluated left to right, so the repository is resolved before the dispatcher,
    // and a repository provider that throws leaves the dispatcher provider uncalled.
    return newInstance(patientRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static SignUpUseCase_Factory create(
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SignUpUseCase_Factory(patientRepositoryProvider, ioDispatcherProvider);
  }

  public static SignUpUseCase newInstance(PatientRepository patientRepository,
      CoroutineDispatcher ioDispatcher) {
    return new SignUpUseCase(patientRepository, ioDispatcher);
  }
}
