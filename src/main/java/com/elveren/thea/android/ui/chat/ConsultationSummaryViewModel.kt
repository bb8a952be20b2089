/*
 * Backs a consultation summary screen: it loads the consultation's questions, lets the user edit
 * one question at a time and submits the answers as a summary. Questions reach uiState from the
 * init collector, which fetches and stores the question list when no stored question summary
 * exists. onQuestionChange copies a question into currentQuestionUiState, the answer callbacks
 * edit copies of its answers and children, and onQuestionSave writes the result back through the
 * save use case. onSummaryEditFormSubmit turns uiState.questions into a Summary and creates it, or
 * updates it once a summary is held.
 */
package com.elveren.thea.android.ui.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.android.ui.destinations.ChatScreenDestination
import com.elveren.thea.common.StateData
import com.elveren.thea.common.data
import com.elveren.thea.common.isError
import com.elveren.thea.common.isNotPending
import com.elveren.thea.common.isSuccess
import com.elveren.thea.common.consultation.Answer
import com.elveren.thea.common.consultation.Question
import com.elveren.thea.common.consultation.QuestionResult
import com.elveren.thea.common.consultation.QuestionType
import com.elveren.thea.common.consultation.QuestionWithDetails
import com.elveren.thea.common.consultation.Summary
import com.elveren.thea.common.consultation.domain.CreateConsultationSummaryUseCase
import com.elveren.thea.common.consultation.domain.GetQuestionsSummaryUseCase
import com.elveren.thea.common.consultation.domain.GetQuestionsUseCase
import com.elveren.thea.common.consultation.domain.SaveQuestionParam
import com.elveren.thea.common.consultation.domain.SaveQuestionUseCase
import com.elveren.thea.common.consultation.domain.SetQuestionsParam
import com.elveren.thea.common.consultation.domain.SetQuestionsUseCase
import com.elveren.thea.common.consultation.domain.UpdateConsultationSummaryUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ConsultationSummaryViewModel @Inject constructor(
  private val createConsultationSummaryUseCase: CreateConsultationSummaryUseCase,
  private val updateConsultationSummaryUseCase: UpdateConsultationSummaryUseCase,
  private val saveQuestionUseCase: SaveQuestionUseCase,
  private val getQuestionsUseCase: GetQuestionsUseCase,
  private val setQuestionsUseCase: SetQuestionsUseCase,
  private val getQuestionsSummaryUseCase: GetQuestionsSummaryUseCase,
  savedStateHandle: SavedStateHandle
) : ViewModel() {
  /**
   * Read from the chat destination's navigation arguments; it keys every load, save and summary
   * below.
   */
  private val consultationId = ChatScreenDestination.argsFrom(savedStateHandle).consultationId

  /**
   * Only this class writes either state; the screen reads it and reports changes through the
   * callbacks below.
   */
  var uiState by mutableStateOf(ConsultationSummaryUiState())
    private set

  var currentQuestionUiState by mutableStateOf(CurrentQuestionUiState())
    private set

  /**
   * Flips the not-applicable flag on a copy and assigns that copy as the new state, instead of
   * changing the held question in place.
   */
  val onDefaultAnswerChange: () -> Unit = {
    val updatedQuestion = currentQuestionUiState.question!!.copy()
    updatedQuestion.noApplicableAnswer = !updatedQuestion.noApplicableAnswer
    currentQuestionUiState = currentQuestionUiState.copy(question = updatedQuestion)
  }

  /**
   * Works on copies of the answers. For single-choice questions every answer is cleared before the
   * tapped one is toggled, so with A selected, tapping B leaves only B selected, and tapping A
   * again leaves A selected rather than clearing it.
   */
  val onAnswerSelected: (String) -> Unit = {
    val answers = currentQuestionUiState.answers!!.map { it.copy() }
    val question = currentQuestionUiState.question!!
    val idx = answers.indexOfFirst { a -> a.answerId == it }

    if (question.type == QuestionType.SINGLE_CHOICE.value) answers.map { a -> a.selected = false }

    answers[idx].selected = !answers[idx].selected

    currentQuestionUiState = currentQuestionUiState.copy(answers = answers)
  }

  /**
   * Sets the text of the child whose questionId matches, on a copied children list.
   */
  val onTextAnswerChange: (String, String) -> Unit = { questionId, text ->
    val children = currentQuestionUiState.children!!.map { it.copy() }
    val idx = children.indexOfFirst { it.questionId == questionId }
    children[idx].textAnswer = text
    currentQuestionUiState = currentQuestionUiState.copy(children = children)
  }

  /**
   * Lets the screen clear isSaved after reacting to a completed submit, so the flag does not stay
   * true.
   */
  val onResetSummaryState: () -> Unit = {
    uiState = uiState.copy(isSaved = false)
  }

  /**
   * Passing null for both arguments clears the editor state, as onQuestionSave does after saving.
   */
  val onQuestionChange:
    (questionWithDetails: QuestionWithDetails?, questionIndex: Int?) -> Unit = { questionWithDetails, questionIndex ->
    currentQuestionUiState = currentQuestionUiState.copy(
      question = questionWithDetails,
      questionIndex = questionIndex,
      children = questionWithDetails?.children,
      answers = questionWithDetails?.answers
    )
  }

  /**
   * Writes the edited answers and children back onto the question held in currentQuestionUiState,
   * then saves that question in a coroutine.
   */
  val onQuestionSave: () -> Unit = {
    val question = currentQuestionUiState.question!!

    val answers = if (question.noApplicableAnswer) {
      // When the question is marked not applicable, every selection is cleared before saving so
      // the stored question carries no leftover choices; otherwise the edited lists are kept as
      // they are.
      currentQuestionUiState.answers!!.map {
        it.selected = false
        it
      }
    } else currentQuestionUiState.answers!!

    val children = if (question.noApplicableAnswer) {
      // Child text answers are nulled for the same reason.
      currentQuestionUiState.children!!.map {
        it.textAnswer = null
        it
      }
    } else currentQuestionUiState.children!!

    question.answers = answers.toMutableList()
    question.children = children.toMutableList()

    currentQuestionUiState = currentQuestionUiState.copy(question = question)

    viewModelScope.launch {
      saveQuestionUseCase(SaveQuestionParam(
        consultationId = consultationId,
        question = currentQuestionUiState.question!!
      ))

      // The edited question is cleared only after the save call returns, so it stays in state
      // while it is written.
      onQuestionChange(null, null)
    }
  }

  /**
   * The dialog is hidden first, and the summary is built from uiState.questions before
   * isSubmitting is set.
   */
  val onSummaryEditFormSubmit: () -> Unit = {
    onConfirmationDialogVisibilityChange(false)
    viewModelScope.launch {
      val summary = getSummary()
      uiState = uiState.copy(isSubmitting = true)
      val saveResult =
        if (uiState.summary != null) updateConsultationSummaryUseCase(summary)
        else createConsultationSummaryUseCase(summary)

      // A successful result's data replaces uiState.summary, so the next submit takes the update
      // path and carries its summaryId.
      uiState = if (saveResult is StateData.Success) uiState.copy(
        isSaved = true,
        isSubmitting = false,
        summary = saveResult.data
      ) else uiState.copy(
        saveError = (saveResult as StateData.Error).throwable,
        isSubmitting = false
      )
    }
  }

  val onConfirmationDialogVisibilityChange: (isVisible: Boolean) -> Unit = {
    uiState = uiState.copy(isConfirmationDialogVisible = it)
  }

  val onSummaryChange: (summary: Summary?) -> Unit = {
    uiState = uiState.copy(summary = it)
  }

  init {
    viewModelScope.launch {
      // If no stored question summary exists, the question list is fetched and stored. Success
      // here sets questions and clears loadingQuestions, and no other path clears it.
      getQuestionsSummaryUseCase(consultationId).isNotPending().collect {
        // An error from the stored question summary starts the fetch below instead of being shown;
        // only a failed question fetch sets loadError.
        if (it.isError) {
          getQuestionsUseCase(Unit).isNotPending().collect { questionsState ->
            if (questionsState.isSuccess)
              setQuestionsUseCase(SetQuestionsParam(
                consultationId = consultationId,
                questions = questionsState.data!!
              ))
            else uiState = uiState.copy(loadError = (questionsState as StateData.Error).throwable)
          }
        } else uiState = uiState.copy(questions = (it.data!!), loadingQuestions = false)
      }
    }
  }

  /**
   * Builds one QuestionResult per question: a not-applicable question sends only that flag, a
   * PARENT question sends a map of child questionId to text, skipping null or empty text, and
   * other questions send the ids of selected answers. Example: children a="x" and b="" give {a:
   * "x"}; answers 1 selected and 2 not give [1]. summaryId is null while no summary is held.
   */
  private fun getSummary() = Summary(
    consultationId = consultationId,
    daysOfPain = 2,
    false,
    results = uiState.questions.map {
      if (it.noApplicableAnswer) {
        QuestionResult(
          questionId = it.questionId,
          noApplicableAnswer = true
        )
      } else {
        if (it.type == QuestionType.PARENT.value) {
          QuestionResult(
            questionId = it.questionId,
            children = mapOf(*it.children
              .filterNot { c -> c.textAnswer.isNullOrEmpty() }
              .map { c -> c.questionId to c.textAnswer!! }
              .toTypedArray())
          )
        } else {
          QuestionResult(
            questionId = it.questionId,
            answerIds = it.answers.filter { a -> a.selected }.map { a -> a.answerId }
          )
        }
      }
    },
    summaryId = uiState.summary?.summaryId
  )
}
