/*
 * Declares the entry point that fills the injected fields of a CallActivity.
 */
package com.elveren.thea.android.ui.call;

public interface CallActivity_GeneratedInjector {
  void injectCallActivity(CallActivity callActivity);
}
