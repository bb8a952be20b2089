/*
 * Keeps the main screen's state in step with sign-in status and incoming chat messages. Two
 * coroutines started at construction both write uiState, each copying the current value so the
 * other's field is kept. A separate flow reports whether the first sign-in result is still
 * pending.
 */
package com.elveren.thea.android.ui.main

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elveren.thea.android.utils.Event
import com.elveren.thea.common.StateData
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase
import com.elveren.thea.common.chat.domain.ChatRoomsIncomingMessagesUseCase
import com.elveren.thea.common.security.SignedInFlow

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val currentAuthUserUseCase: CurrentAuthUserUseCase,
    private val signedInFlow: SignedInFlow,
    private val chatRoomsIncomingMessagesUseCase: ChatRoomsIncomingMessagesUseCase
) : ViewModel() {

    var uiState by mutableStateOf(MainUiState())
        private set

    /**
     * Starts true and is set false by the first sign-in result, success or not; nothing sets it
     * back to true.
     */
    private val _checkingUserLoggedInStatus by lazy {
        MutableStateFlow(true)
    }
    val checkingUserLoggedInStatus: StateFlow<Boolean> = _checkingUserLoggedInStatus.asStateFlow()

    init {
        viewModelScope.launch {
            // flatMapLatest cancels the previous user flow whenever sign-in status changes, so a
            // stale user cannot overwrite the signed-out state.
            signedInFlow().flatMapLatest { signedIn ->
                if (signedIn) {
                    currentAuthUserUseCase(Unit)
                } else {
                    // Signed out is mapped to an error so the collector clears authUser, as for a
                    // failed lookup.
                    flowOf(StateData.Error(Throwable("")))
                }
            }.collect {
                val state = if (it is StateData.Success) {
                    uiState.copy(authUser = it.data)
                } else {
                    uiState.copy(authUser = null)
                }
                _checkingUserLoggedInStatus.value = false
                uiState = state
            }
        }
        viewModelScope.launch {
            chatRoomsIncomingMessagesUseCase(Unit).collect {
                // Non-success states are ignored, so the last delivered message stays.
                if (it is StateData.Success) {
                    uiState = uiState.copy(currentMessage = Event(it.data))
                }
            }
        }
    }
}
