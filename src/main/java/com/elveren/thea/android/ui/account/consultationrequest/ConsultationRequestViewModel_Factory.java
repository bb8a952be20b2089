/*
 * Produces ConsultationRequestViewModel objects for Dagger from five providers: requesting a
 * consultation, doctor basic info, basic consultation data, consultation payment verification, and
 * a SavedStateHandle. The constructor and the static create only store the providers. The get
 * method draws one value from each provider and passes them to newInstance, the only place the
 * view model's constructor is called. All three paths keep the same fixed argument order.
 */
package com.elveren.thea.android.ui.account.consultationrequest;

import androidx.lifecycle.SavedStateHandle;

import com.elveren.thea.common.consultation.domain.GetBasicConsultationUseCase;
import com.elveren.thea.common.consultation.domain.RequestConsultationUseCase;
import com.elveren.thea.common.consultation.domain.VerifyConsultationPaymentUseCase;
import com.elveren.thea.common.doctor.usecases.GetDoctorBasicInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsultationRequestViewModel_Factory implements Factory<ConsultationRequestViewModel> {
  /**
   * The factory keeps providers rather than values, so each get call can receive new instances
   * when the bindings are unscoped.
   */
  private final Provider<RequestConsultationUseCase> requestConsultationUseCaseProvider;

  private final Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider;

  private final Provider<GetBasicConsultationUseCase> getBasicConsultationUseCaseProvider;

  private final Provider<VerifyConsultationPaymentUseCase> verifyConsultationPaymentUseCaseProvider;

  /**
   * Supplies the androidx.lifecycle key-value store of saved state for the view model being built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ConsultationRequestViewModel_Factory(
      Provider<RequestConsultationUseCase> requestConsultationUseCaseProvider,
      Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider,
      Provider<GetBasicConsultationUseCase> getBasicConsultationUseCaseProvider,
      Provider<VerifyConsultationPaymentUseCase> verifyConsultationPaymentUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.requestConsultationUseCaseProvider = requestConsultationUseCaseProvider;
    this.getDoctorBasicInfoUseCaseProvider = getDoctorBasicInfoUseCaseProvider;
    this.getBasicConsultationUseCaseProvider = getBasicConsultationUseCaseProvider;
    this.verifyConsultationPaymentUseCaseProvider = verifyConsultationPaymentUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Every call builds a new view model and queries each of the five providers once, in the order
   * the constructor takes them.
   */
  @Override
  public ConsultationRequestViewModel get() {
    return newInstance(requestConsultationUseCaseProvider.get(), getDoctorBasicInfoUseCaseProvider.get(), getBasicConsultationUseCaseProvider.get(), verifyConsultationPaymentUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor; each call returns a separate factory, unlike the key
   * factories, which share one instance.
   */
  public static ConsultationRequestViewModel_Factory create(
      Provider<RequestConsultationUseCase> requestConsultationUseCaseProvider,
      Provider<GetDoctorBasicInfoUseCase> getDoctorBasicInfoUseCaseProvider,
      Provider<GetBasicConsultationUseCase> getBasicConsultationUseCaseProvider,
      Provider<VerifyConsultationPaymentUseCase> verifyConsultationPaymentUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ConsultationRequestViewModel_Factory(requestConsultationUseCaseProvider, getDoctorBasicInfoUseCaseProvider, getBasicConsultationUseCaseProvider, verifyConsultationPaymentUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold all five values build the view model directly, without any
   * providers.
   */
  public static ConsultationRequestViewModel newInstance(
      RequestConsultationUseCase requestConsultationUseCase,
      GetDoctorBasicInfoUseCase getDoctorBasicInfoUseCase,
      GetBasicConsultationUseCase getBasicConsultationUseCase,
      VerifyConsultationPaymentUseCase verifyConsultationPaymentUseCase,
      SavedStateHandle savedStateHandle) {
    return new ConsultationRequestViewModel(requestConsultationUseCase, getDoctorBasicInfoUseCase, getBasicConsultationUseCase, verifyConsultationPaymentUseCase, savedStateHandle);
  }
}
