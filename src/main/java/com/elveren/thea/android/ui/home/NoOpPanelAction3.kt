/*
 * A third action object that ignores every call to invoke.
 */
package com.elveren.thea.android.ui.home

object NoOpPanelAction3 : () -> Unit {
  override fun invoke() {
    // NO-OP
  }
}
