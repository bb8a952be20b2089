package com.elveren.thea.common.patient.domain;

import com.elveren.thea.common.account.domain.LoginToChatUseCase;
import com.elveren.thea.common.patient.data.PatientRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies ActivatePatientAccountUseCase with a patient repository, the chat login use case and a
 * dispatcher.
 */
public final class ActivatePatientAccountUseCase_Factory implements Factory<ActivatePatientAccountUseCase> {
  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<LoginToChatUseCase> loginToChatUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ActivatePatientAccountUseCase_Factory(
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.loginToChatUseCaseProvider = loginToChatUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ActivatePatientAccountUseCase get() {
    // All three providers are called in constructor order on each get(); a failure in any of them
    // aborts construction.
    return newInstance(patientRepositoryProvider.get(), loginToChatUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static ActivatePatientAccountUseCase_Factory create(
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ActivatePatientAccountUseCase_Factory(patientRepositoryProvider, loginToChatUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path for callers already holding the three dependencies, for example tests
   * supplying a fake chat login.
   */
  public static ActivatePatientAccountUseCase newInstance(PatientRepository patientRepository,
      LoginToChatUseCase loginToChatUseCase, CoroutineDispatcher ioDispatcher) {
    return new ActivatePatientAccountUseCase(patientRepository, loginToChatUseCase, ioDispatcher);
  }
}
