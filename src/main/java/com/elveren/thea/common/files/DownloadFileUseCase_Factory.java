/*
 * Builds DownloadFileUseCase objects through the dagger Factory contract from a
 * FileDownloadRepository provider and a coroutine dispatcher provider. The providers are stored
 * untouched at construction, and each get() resolves them in argument order and hands both to
 * newInstance(), which calls the use case constructor.
 */
package com.elveren.thea.common.files;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DownloadFileUseCase_Factory implements Factory<DownloadFileUseCase> {
  private final Provider<FileDownloadRepository> fileDownloadRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DownloadFileUseCase_Factory(
      Provider<FileDownloadRepository> fileDownloadRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.fileDownloadRepositoryProvider = fileDownloadRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DownloadFileUseCase get() {
    return newInstance(fileDownloadRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static DownloadFileUseCase_Factory create(
      Provider<FileDownloadRepository> fileDownloadRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DownloadFileUseCase_Factory(fileDownloadRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Takes dependencies already in hand, bypassing the providers, and performs no null checks of
   * its own.
   */
  public static DownloadFileUseCase newInstance(
      FileDownloadRepository fileDownloadRepository, CoroutineDispatcher ioDispatcher) {
    return new DownloadFileUseCase(fileDownloadRepository, ioDispatcher);
  }
}
