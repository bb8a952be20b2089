/*
 * Disposal result that calls viewModel.onStop when the enclosing DisposableEffect leaves
 * composition.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.runtime.DisposableEffectResult

class HomeScreenOnDispose(private val viewModel: HomeViewModel) : DisposableEffectResult {
  override fun dispose() = viewModel.onStop()
}
