/*
 * Ties chat sign-in and session status to the process lifecycle that TheaApplication registers it
 * on. Each resume signs in to chat on the IO dispatcher when a session is set, and each stop
 * lowers the session status to PARTIAL.
 */
package com.elveren.thea.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase
import com.elveren.thea.common.account.domain.LoginToChatUseCase
import com.elveren.thea.common.invoke
import com.elveren.thea.common.isNotPending
import com.elveren.thea.common.onSuccess
import com.elveren.thea.common.security.SessionManager
import com.elveren.thea.common.security.SessionStatus
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AppLifecycleListener @Inject constructor(
    private val sessionManager: SessionManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val currentAuthUserUseCase: CurrentAuthUserUseCase,
    private val loginToChatUseCase: LoginToChatUseCase,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        loginToChat()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        sessionManager.updateStatus(SessionStatus.PARTIAL)
    }

    private fun loginToChat() {
        CoroutineScope(ioDispatcher).launch {
            // With no session there is no user to sign in, so the coroutine ends early.
            if (!sessionManager.isSet()) {
                return@launch
            }
            // Takes the first non-pending result, so loading states never trigger sign-in; only a
            // success passes its chatLogin on, and anything else is dropped.
            currentAuthUserUseCase().isNotPending().first().onSuccess {
                loginToChatUseCase(it.chatLogin)
            }
        }
    }
}
