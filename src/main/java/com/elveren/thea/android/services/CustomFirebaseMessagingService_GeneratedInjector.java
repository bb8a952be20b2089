/*
 * Declares the hook that fills the dependencies of an existing CustomFirebaseMessagingService
 * instance.
 */
package com.elveren.thea.android.services;

public interface CustomFirebaseMessagingService_GeneratedInjector {
  void injectCustomFirebaseMessagingService(
      CustomFirebaseMessagingService customFirebaseMessagingService);
}
