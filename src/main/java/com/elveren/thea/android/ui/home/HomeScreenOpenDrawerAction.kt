/*
 * Callback that opens the drawer; open suspends, so each invoke launches it in coroutineScope.
 */
package com.elveren.thea.android.ui.home

import androidx.compose.material.DrawerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeScreenOpenDrawerAction(
  private val coroutineScope: CoroutineScope,
  private val drawerState: DrawerState
) : () -> Unit {
  override fun invoke() {
    coroutineScope.launch {
      drawerState.open()
    }
  }
}
