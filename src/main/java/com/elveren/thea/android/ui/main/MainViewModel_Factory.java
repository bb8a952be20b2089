/*
 * Builds MainViewModel from three dependencies held as providers: the current authenticated user
 * use case, a SignedInFlow and the incoming-chat-messages use case. get resolves all three at call
 * time and hands them to newInstance. create and the constructor only store the providers, so
 * nothing is resolved until get runs.
 */
package com.elveren.thea.android.ui.main;

import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase;
import com.elveren.thea.common.chat.domain.ChatRoomsIncomingMessagesUseCase;
import com.elveren.thea.common.security.SignedInFlow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Each provider is read once per get call, so each new view model gets a fresh lookup of its
   * dependency.
   */
  private final Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider;

  private final Provider<SignedInFlow> signedInFlowProvider;

  private final Provider<ChatRoomsIncomingMessagesUseCase> chatRoomsIncomingMessagesUseCaseProvider;

  public MainViewModel_Factory(Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<SignedInFlow> signedInFlowProvider,
      Provider<ChatRoomsIncomingMessagesUseCase> chatRoomsIncomingMessagesUseCaseProvider) {
    this.currentAuthUserUseCaseProvider = currentAuthUserUseCaseProvider;
    this.signedInFlowProvider = signedInFlowProvider;
    this.chatRoomsIncomingMessagesUseCaseProvider = chatRoomsIncomingMessagesUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    // The arguments are passed in the same order as the MainViewModel constructor takes them.
    // Reordering them would still compile only where the types agree, and here all three types
    // differ.
    return newInstance(currentAuthUserUseCaseProvider.get(), signedInFlowProvider.get(), chatRoomsIncomingMessagesUseCaseProvider.get());
  }

  /**
   * A static entry point that just wraps the constructor. It does no validation, so null providers
   * fail later, on get.
   */
  public static MainViewModel_Factory create(
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider,
      Provider<SignedInFlow> signedInFlowProvider,
      Provider<ChatRoomsIncomingMessagesUseCase> chatRoomsIncomingMessagesUseCaseProvider) {
    return new MainViewModel_Factory(currentAuthUserUseCaseProvider, signedInFlowProvider, chatRoomsIncomingMessagesUseCaseProvider);
  }

  /**
   * Lets callers build a view model from dependencies they already hold, without going through
   * providers.
   */
  public static MainViewModel newInstance(CurrentAuthUserUseCase currentAuthUserUseCase,
      SignedInFlow signedInFlow, ChatRoomsIncomingMessagesUseCase chatRoomsIncomingMessagesUseCase) {
    return new MainViewModel(currentAuthUserUseCase, signedInFlow, chatRoomsIncomingMessagesUseCase);
  }
}
