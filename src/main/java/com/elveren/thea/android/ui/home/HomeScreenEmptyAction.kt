/*
 * No-op action for any place that needs a () -> Unit callback.
 */
package com.elveren.thea.android.ui.home

internal object HomeScreenEmptyAction : () -> Unit {
  override fun invoke() {
  }
}
