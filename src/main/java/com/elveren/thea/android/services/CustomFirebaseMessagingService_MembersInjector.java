/*
 * Fills the two injectable fields of a CustomFirebaseMessagingService that already exists. Android
 * creates services itself, so dependencies arrive by field assignment after construction rather
 * than through a constructor. injectMembers resolves and assigns the UpdatePushTokenUseCase, then
 * the CurrentAuthUserUseCase. The static inject methods write each field directly and can be
 * called on their own.
 */
package com.elveren.thea.android.services;

import com.elveren.thea.android.domain.pushtoken.UpdatePushTokenUseCase;
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFirebaseMessagingService_MembersInjector implements MembersInjector<CustomFirebaseMessagingService> {
  private final Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider;

  private final Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider;

  public CustomFirebaseMessagingService_MembersInjector(
      Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider) {
    this.updatePushTokenUseCaseProvider = updatePushTokenUseCaseProvider;
    this.currentAuthUserUseCaseProvider = currentAuthUserUseCaseProvider;
  }

  public static MembersInjector<CustomFirebaseMessagingService> create(
      Provider<UpdatePushTokenUseCase> updatePushTokenUseCaseProvider,
      Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider) {
    return new CustomFirebaseMessagingService_MembersInjector(updatePushTokenUseCaseProvider, currentAuthUserUseCaseProvider);
  }

  @Override
  public void injectMembers(CustomFirebaseMessagingService instance) {
    // Fields are written in this order, each with a freshly resolved value; the service should not
    // read them before this call returns.
    injectUpdatePushTokenUseCase(instance, updatePushTokenUseCaseProvider.get());
    injectCurrentAuthUserUseCase(instance, currentAuthUserUseCaseProvider.get());
  }

  public static void injectUpdatePushTokenUseCase(CustomFirebaseMessagingService instance,
      UpdatePushTokenUseCase updatePushTokenUseCase) {
    // This is a direct field write from another class, so the field must not be private in
    // CustomFirebaseMessagingService.
    instance.updatePushTokenUseCase = updatePushTokenUseCase;
  }

  public static void injectCurrentAuthUserUseCase(CustomFirebaseMessagingService instance,
      CurrentAuthUserUseCase currentAuthUserUseCase) {
    instance.currentAuthUserUseCase = currentAuthUserUseCase;
  }
}
