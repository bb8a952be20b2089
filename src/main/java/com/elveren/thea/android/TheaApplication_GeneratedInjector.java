/*
 * Declares one void method that takes a TheaApplication instance, for an implementing injector.
 */
package com.elveren.thea.android;

public interface TheaApplication_GeneratedInjector {
  void injectTheaApplication(TheaApplication theaApplication);
}
