package com.elveren.thea.android.ui.call

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elveren.thea.common.StateData
import com.elveren.thea.common.isNotPending
import com.elveren.thea.common.onSuccess
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase
import com.elveren.thea.common.account.domain.LoginToChatUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CallViewModel @Inject constructor(
    currentAuthUserUseCase: CurrentAuthUserUseCase,
    private val loginToChatUseCase: LoginToChatUseCase
) : ViewModel() {

    /**
     * Emits true only when the auth lookup succeeded.
     */
    private val _autoLoginUser = MutableSharedFlow<Boolean>(replay = 1)
    val autoLoginUser: SharedFlow<Boolean> = _autoLoginUser.asSharedFlow()

    init {
        // Log the current user into chat once their auth state is known, then report whether that user was available
        viewModelScope.launch {
            // Only the first non-pending state is taken, so a later change of auth user triggers
            // no further chat login.
            val result = currentAuthUserUseCase(Unit).isNotPending().first().onSuccess {
                loginToChatUseCase.invoke(it.chatLogin)
            }
            // The value is replayed, so a collector that subscribes after the lookup ended, or
            // the screen again after a recreation, still gets it.
            _autoLoginUser.emit(result is StateData.Success)
        }
    }

}
