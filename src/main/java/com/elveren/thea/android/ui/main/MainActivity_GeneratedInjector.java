/*
 * Declares the method a Hilt component uses to inject fields into a MainActivity.
 */
package com.elveren.thea.android.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
