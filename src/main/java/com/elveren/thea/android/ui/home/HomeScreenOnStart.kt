/*
 * Callback that forwards to viewModel.onStart each time it is invoked.
 */
package com.elveren.thea.android.ui.home

internal class HomeScreenOnStart(private val viewModel: HomeViewModel) : () -> Unit {
  override fun invoke() = viewModel.onStart()
}
