package com.elveren.thea.android.ui.logout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elveren.thea.common.account.domain.LogoutUseCase
import com.elveren.thea.common.isSuccess

import javax.inject.Inject

import kotlinx.coroutines.launch

class LogoutViewModel @Inject constructor(
    private val logoutUseCase: LogoutUseCase
) : ViewModel() {

    var uiState by mutableStateOf(LogoutUiState())
        private set

    val onLogout: () -> Unit = {
        viewModelScope.launch {
            // loggingOut is raised before the call, so the UI shows progress for the whole logout;
            // both flags are written from this coroutine on the main dispatcher.
            uiState = uiState.copy(loggingOut = true)
            val data = logoutUseCase(Unit)
            // Copies from the latest uiState after the call, so fields changed meanwhile are kept;
            // a failed logout leaves loggedOut false.
            uiState = uiState.copy(loggedOut = data.isSuccess, loggingOut = false)
        }
    }
}
