/*
 * Supplies ConsultationSummaryViewModel instances to Dagger from seven providers: six
 * consultation-summary and question use cases plus a SavedStateHandle. get resolves all seven and
 * forwards them to newInstance, which calls the view model constructor. create is the static form
 * of the constructor. Here the SavedStateHandle provider comes last, matching this view model's
 * constructor, whereas the chat factory puts it first.
 */
package com.elveren.thea.android.ui.chat;

import androidx.lifecycle.SavedStateHandle;

import com.elveren.thea.common.consultation.domain.CreateConsultationSummaryUseCase;
import com.elveren.thea.common.consultation.domain.GetQuestionsSummaryUseCase;
import com.elveren.thea.common.consultation.domain.GetQuestionsUseCase;
import com.elveren.thea.common.consultation.domain.SaveQuestionUseCase;
import com.elveren.thea.common.consultation.domain.SetQuestionsUseCase;
import com.elveren.thea.common.consultation.domain.UpdateConsultationSummaryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsultationSummaryViewModel_Factory implements Factory<ConsultationSummaryViewModel> {
  private final Provider<CreateConsultationSummaryUseCase> createConsultationSummaryUseCaseProvider;

  private final Provider<UpdateConsultationSummaryUseCase> updateConsultationSummaryUseCaseProvider;

  private final Provider<SaveQuestionUseCase> saveQuestionUseCaseProvider;

  private final Provider<GetQuestionsUseCase> getQuestionsUseCaseProvider;

  private final Provider<SetQuestionsUseCase> setQuestionsUseCaseProvider;

  private final Provider<GetQuestionsSummaryUseCase> getQuestionsSummaryUseCaseProvider;

  /**
   * Declared last because SavedStateHandle is the last ConsultationSummaryViewModel constructor
   * parameter, and the positions in get and newInstance follow that order.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Only stores the providers. None of them is resolved until get runs.
   */
  public ConsultationSummaryViewModel_Factory(
      Provider<CreateConsultationSummaryUseCase> createConsultationSummaryUseCaseProvider,
      Provider<UpdateConsultationSummaryUseCase> updateConsultationSummaryUseCaseProvider,
      Provider<SaveQuestionUseCase> saveQuestionUseCaseProvider,
      Provider<GetQuestionsUseCase> getQuestionsUseCaseProvider,
      Provider<SetQuestionsUseCase> setQuestionsUseCaseProvider,
      Provider<GetQuestionsSummaryUseCase> getQuestionsSummaryUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.createConsultationSummaryUseCaseProvider = createConsultationSummaryUseCaseProvider;
    this.updateConsultationSummaryUseCaseProvider = updateConsultationSummaryUseCaseProvider;
    this.saveQuestionUseCaseProvider = saveQuestionUseCaseProvider;
    this.getQuestionsUseCaseProvider = getQuestionsUseCaseProvider;
    this.setQuestionsUseCaseProvider = setQuestionsUseCaseProvider;
    this.getQuestionsSummaryUseCaseProvider = getQuestionsSummaryUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ConsultationSummaryViewModel get() {
    // Each call resolves every provider again, in this order: create summary, update summary, save
    // question, get questions, set questions, questions summary, saved state. The order must stay
    // aligned with the parameters of newInstance.
    return newInstance(createConsultationSummaryUseCaseProvider.get(), updateConsultationSummaryUseCaseProvider.get(), saveQuestionUseCaseProvider.get(), getQuestionsUseCaseProvider.get(), setQuestionsUseCaseProvider.get(), getQuestionsSummaryUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static ConsultationSummaryViewModel_Factory create(
      Provider<CreateConsultationSummaryUseCase> createConsultationSummaryUseCaseProvider,
      Provider<UpdateConsultationSummaryUseCase> updateConsultationSummaryUseCaseProvider,
      Provider<SaveQuestionUseCase> saveQuestionUseCaseProvider,
      Provider<GetQuestionsUseCase> getQuestionsUseCaseProvider,
      Provider<SetQuestionsUseCase> setQuestionsUseCaseProvider,
      Provider<GetQuestionsSummaryUseCase> getQuestionsSummaryUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ConsultationSummaryViewModel_Factory(createConsultationSummaryUseCaseProvider, updateConsultationSummaryUseCaseProvider, saveQuestionUseCaseProvider, getQuestionsUseCaseProvider, setQuestionsUseCaseProvider, getQuestionsSummaryUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Only the types and positions link these parameters to the constructor call below. The
   * shortened parameter names play no part.
   */
  public static ConsultationSummaryViewModel newInstance(
      CreateConsultationSummaryUseCase createConsultationSummary,
      UpdateConsultationSummaryUseCase updateConsultationSummary,
      SaveQuestionUseCase saveQuestion, GetQuestionsUseCase getQuestions,
      SetQuestionsUseCase setQuestion, GetQuestionsSummaryUseCase getQuestionsSummary,
      SavedStateHandle savedStateHandle) {
    return new ConsultationSummaryViewModel(createConsultationSummary, updateConsultationSummary, saveQuestion, getQuestions, setQuestion, getQuestionsSummary, savedStateHandle);
  }
}
