// Stands in for the Sendbird Calls SDK's entry point (not served): delegates to the first commit's SendBirdCallMain.
package com.sendbird.calls

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.RawRes
import com.sendbird.calls.handler.AuthenticateHandler
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.handler.SendBirdCallListener
import com.sendbird.calls.internal.SendBirdCallMain

/**
 * Calls, listeners and handlers of this client. Callbacks arrive on the main thread.
 */
object SendBirdCall {
    enum class SoundType { DIALING, RINGING, RECONNECTING, RECONNECTED }

    private var sendBirdCallMain: SendBirdCallMain? = null
    private val main: SendBirdCallMain
        get() = checkNotNull(sendBirdCallMain) { "SendBirdCall.init() has not been called" }

    var applicationId: String? = null
        private set

    /**
     * Each call starts a new client: no user, no calls and no listeners. False for an empty app ID.
     */
    fun init(context: Context, appId: String): Boolean {
        if (appId.isEmpty()) return false
        sendBirdCallMain = SendBirdCallMain(context.applicationContext, appId)
        applicationId = appId
        return true
    }

    fun getCurrentUser(): User? = main.currentUser

    fun getOngoingCallCount(): Int = main.ongoingCallCount

    fun getCall(callId: String): DirectCall? = main.getCall(callId)

    fun authenticate(params: AuthenticateParams, handler: AuthenticateHandler?) =
        main.authenticate(applicationId.orEmpty(), params, handler)

    fun deauthenticate(handler: CompletionHandler?) = main.deauthenticate(handler)

    fun registerPushToken(pushToken: String, unique: Boolean, handler: CompletionHandler?) =
        main.registerPushToken(pushToken, unique, handler)

    fun unregisterAllPushTokens(handler: CompletionHandler?) = main.unregisterAllPushTokens(handler)

    fun handleFirebaseMessageData(data: Map<String, String>): Boolean = main.handleFirebaseMessageData(data)

    fun dial(params: DialParams, handler: DialHandler?): DirectCall? = main.dial(params, handler)

    fun addListener(identifier: String, listener: SendBirdCallListener) = main.addListener(identifier, listener)

    fun removeAllListeners() = main.removeAllListener()

    /**
     * Always posts to the main looper; the SDK's thread option, which can name another handler,
     * has no say here.
     */
    internal fun runOnThreadOption(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    object Options {
        /**
         * The sound plays while its state lasts (dialing, ringing, reconnecting) or once (reconnected).
         */
        fun addDirectCallSound(type: SoundType, @RawRes resId: Int) =
            main.soundManager.addDirectCallSound(type, resId)
    }
}
