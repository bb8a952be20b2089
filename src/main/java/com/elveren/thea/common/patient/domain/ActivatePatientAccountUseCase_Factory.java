package com.elveren.thea.common.patient.domain;

import com.elveren.thea.common.account.domain.LoginToChatUseCase;
import com.elveren.thea.common.patient.data.PatientRepository;
import com.elveren.thea.common.security.SignedInState;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Supplies ActivatePatientAccountUseCase with a patient repository, the chat login use case, the
 * signed-in state and a dispatcher.
 */
public final class ActivatePatientAccountUseCase_Factory implements Factory<ActivatePatientAccountUseCase> {
  private final Provider<PatientRepository> patientRepositoryProvider;

  private final Provider<LoginToChatUseCase> loginToChatUseCaseProvider;

  private final Provider<MutableStateFlow<SignedInState>> signedInProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ActivatePatientAccountUseCase_Factory(
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider,
      Provider<MutableStateFlow<SignedInState>> signedInProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.patientRepositoryProvider = patientRepositoryProvider;
    this.loginToChatUseCaseProvider = loginToChatUseCaseProvider;
    this.signedInProvider = signedInProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ActivatePatientAccountUseCase get() {
    // All four providers are called in constructor order on each get(); a failure in any of them
    // aborts construction.
    return newInstance(patientRepositoryProvider.get(), loginToChatUseCaseProvider.get(), signedInProvider.get(), ioDispatcherProvider.get());
  }

  public static ActivatePatientAccountUseCase_Factory create(
      Provider<PatientRepository> patientRepositoryProvider,
      Provider<LoginToChatUseCase> loginToChatUseCaseProvider,
      Provider<MutableStateFlow<SignedInState>> signedInProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ActivatePatientAccountUseCase_Factory(patientRepositoryProvider, loginToChatUseCaseProvider, signedInProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path for callers already holding the four dependencies, for example tests
   * supplying a fake chat login.
   */
  public static ActivatePatientAccountUseCase newInstance(PatientRepository patientRepository,
      LoginToChatUseCase loginToChatUseCase, MutableStateFlow<SignedInState> signedIn,
      CoroutineDispatcher ioDispatcher) {
    return new ActivatePatientAccountUseCase(patientRepository, loginToChatUseCase, signedIn, ioDispatcher);
  }
}
