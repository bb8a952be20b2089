/*
 * Supplies ChatViewModel instances to Dagger. It holds one provider per constructor dependency: a
 * SavedStateHandle plus ten use cases covering the current user, chat messages, consultations and
 * file download. get resolves all eleven providers in a fixed order and hands the values to
 * newInstance, which calls the ChatViewModel constructor. create wraps the constructor for static
 * use. Nothing is stored besides the providers, so one factory can serve repeated requests.
 */
package com.elveren.thea.android.ui.chat;

import androidx.lifecycle.SavedStateHandle;

import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase;
import com.elveren.thea.common.chat.domain.GetChatMessagesUseCase;
import com.elveren.thea.common.chat.domain.ListenChatRoomIncomingMessageUseCase;
import com.elveren.thea.common.chat.domain.MarkMessagesAsReadUseCase;
import com.elveren.thea.common.chat.domain.SendMessageUseCase;
import com.elveren.thea.common.consultation.domain.AcceptConsultationsUseCase;
import com.elveren.thea.common.consultation.domain.CloseConsultationUseCase;
import com.elveren.thea.common.consultation.domain.GetConsultationSummaryUseCase;
import com.elveren.thea.common.consultation.domain.GetConsultationUseCase;
import com.elveren.thea.common.files.DownloadFileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  /**
   * This provider is resolved on every get, so each view model receives whatever handle the
   * provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider;

  private final Provider<GetChatMessagesUseCase> getChatMessagesUseCaseProvider;

  private final Provider<GetConsultationUseCase> getConsultationUseCaseProvider;

  private final Provider<GetConsultationSummaryUseCase> getConsultationSummaryUseCaseProvider;

  /**
   * Wiring matches by type and position, so this field's name differing from its type name has no
   * effect.
   */
  private final Provider<ListenChatRoomIncomingMessageUseCase> listenIncomingMessageUseCaseProvider;

  private final Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider;

  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private final Provider<AcceptConsultationsUseCase> acceptConsultationsUseCaseProvider;

  private final Provider<CloseConsultationUseCase> closeConsultationUseCaseProvider;

  private final Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

  /**
   * None of the providers is called here. Each one is first called inside get, so a dependency is
   * produced only when a ChatViewModel is requested.
   */
  public ChatViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<GetChatMessagesUseCase> getChatMessagesUseCaseProvider,
      Provider<GetConsultationUseCase> getConsultationUseCaseProvider,
      Provider<GetConsultationSummaryUseCase> getConsultationSummaryUseCaseProvider,
      Provider<ListenChatRoomIncomingMessageUseCase> listenIncomingMessageUseCaseProvider,
      Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<AcceptConsultationsUseCase> acceptConsultationsUseCaseProvider,
      Provider<CloseConsultationUseCase> closeConsultationUseCaseProvider,
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentAuthUserUseCaseProvider = currentAuthUserUseCaseProvider;
    this.getChatMessagesUseCaseProvider = getChatMessagesUseCaseProvider;
    this.getConsultationUseCaseProvider = getConsultationUseCaseProvider;
    this.getConsultationSummaryUseCaseProvider = getConsultationSummaryUseCaseProvider;
    this.listenIncomingMessageUseCaseProvider = listenIncomingMessageUseCaseProvider;
    this.markMessagesAsReadUseCaseProvider = markMessagesAsReadUseCaseProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.acceptConsultationsUseCaseProvider = acceptConsultationsUseCaseProvider;
    this.closeConsultationUseCaseProvider = closeConsultationUseCaseProvider;
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
  }

  @Override
  public ChatViewModel get() {
    // Resolves the providers left to right in constructor-parameter order, with SavedStateHandle
    // first to match the first ChatViewModel parameter. Adding or reordering a ChatViewModel
    // dependency needs the same change here and in the fields, the constructor, create and
    // newInstance, or this call stops compiling.
    return newInstance(savedStateHandleProvider.get(), currentAuthUserUseCaseProvider.get(), getChatMessagesUseCaseProvider.get(), getConsultationUseCaseProvider.get(), getConsultationSummaryUseCaseProvider.get(), listenIncomingMessageUseCaseProvider.get(), markMessagesAsReadUseCaseProvider.get(), sendMessageUseCaseProvider.get(), acceptConsultationsUseCaseProvider.get(), closeConsultationUseCaseProvider.get(), downloadFileUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static ChatViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<GetChatMessagesUseCase> getChatMessagesUseCaseProvider,
      Provider<GetConsultationUseCase> getConsultationUseCaseProvider,
      Provider<GetConsultationSummaryUseCase> getConsultationSummaryUseCaseProvider,
      Provider<ListenChatRoomIncomingMessageUseCase> listenIncomingMessageUseCaseProvider,
      Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<AcceptConsultationsUseCase> acceptConsultationsUseCaseProvider,
      Provider<CloseConsultationUseCase> closeConsultationUseCaseProvider,
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider) {
    return new ChatViewModel_Factory(savedStateHandleProvider, currentAuthUserUseCaseProvider, getChatMessagesUseCaseProvider, getConsultationUseCaseProvider, getConsultationSummaryUseCaseProvider, listenIncomingMessageUseCaseProvider, markMessagesAsReadUseCaseProvider, sendMessageUseCaseProvider, acceptConsultationsUseCaseProvider, closeConsultationUseCaseProvider, downloadFileUseCaseProvider);
  }

  /**
   * Builds a ChatViewModel directly from dependencies that are already resolved, without touching
   * any provider. This is the one place where the ChatViewModel constructor call is written.
   */
  public static ChatViewModel newInstance(SavedStateHandle savedStateHandle,
      CurrentAuthUserUseCase currentAuthUserUseCase, GetChatMessagesUseCase getChatMessagesUseCase,
      GetConsultationUseCase getConsultationUseCase,
      GetConsultationSummaryUseCase getConsultationSummaryUseCase,
      ListenChatRoomIncomingMessageUseCase listenIncomingMessageUseCase,
      MarkMessagesAsReadUseCase markMessagesAsReadUseCase, SendMessageUseCase sendMessageUseCase,
      AcceptConsultationsUseCase acceptConsultationsUseCase,
      CloseConsultationUseCase closeConsultationUseCase,
      DownloadFileUseCase downloadFileUseCase) {
    return new ChatViewModel(savedStateHandle, currentAuthUserUseCase, getChatMessagesUseCase, getConsultationUseCase, getConsultationSummaryUseCase, listenIncomingMessageUseCase, markMessagesAsReadUseCase, sendMessageUseCase, acceptConsultationsUseCase, closeConsultationUseCase, downloadFileUseCase);
  }
}
