/*
 * Builds FileDownloadRepositoryImpl objects through the dagger Factory contract, wrapping a
 * FileDownloadDataSource provider that is resolved only inside get().
 */
package com.elveren.thea.common.files;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileDownloadRepositoryImpl_Factory implements Factory<FileDownloadRepositoryImpl> {
  private final Provider<FileDownloadDataSource> fileDownloadDataSourceProvider;

  public FileDownloadRepositoryImpl_Factory(
      Provider<FileDownloadDataSource> fileDownloadDataSourceProvider) {
    this.fileDownloadDataSourceProvider = fileDownloadDataSourceProvider;
  }

  @Override
  public FileDownloadRepositoryImpl get() {
    // Each call asks the provider again and constructs a new repository, so whether the data
    // source is shared depends on what that provider returns.
    return newInstance(fileDownloadDataSourceProvider.get());
  }

  public static FileDownloadRepositoryImpl_Factory create(
      Provider<FileDownloadDataSource> fileDownloadDataSourceProvider) {
    return new FileDownloadRepositoryImpl_Factory(fileDownloadDataSourceProvider);
  }

  public static FileDownloadRepositoryImpl newInstance(
      FileDownloadDataSource fileDownloadDataSource) {
    return new FileDownloadRepositoryImpl(fileDownloadDataSource);
  }
}
