/*
 * Hilt application entry point that starts the Sendbird chat and call SDKs when the process is
 * created and attaches the process-wide lifecycle observer. Chat startup reports completion
 * through a LiveData that begins as false. The call SDK gets one listener that either ends an
 * incoming call when too many are ongoing or hands it to CallService. It stops that service once
 * the last call ends.
 */
package com.elveren.thea.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import com.elveren.thea.android.ui.call.CallService
import com.elveren.thea.android.ui.utils.sendCallLogBroadcast
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.params.InitParams
import com.sendbird.calls.DirectCall
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.handler.DirectCallListener
import com.sendbird.calls.handler.SendBirdCallListener
import dagger.hilt.android.HiltAndroidApp
import java.util.UUID
import javax.inject.Inject

@HiltAndroidApp
class TheaApplication() : Hilt_TheaApplication() {

    @Inject
    lateinit var appLifecycleListener: AppLifecycleListener

    /**
     * Starts as false so observers read "not initialized" until the init handler sets it.
     */
    private val chatInitializedMutableLiveData = MutableLiveData<Boolean>().apply {
        value = false
    }
    val chatInitializedLiveData: LiveData<Boolean> = chatInitializedMutableLiveData

    private val sendbirdAppId = "YOUR_SENDBIRD_APP_ID"

    private val listener = object : SendBirdCallListener() {
        override fun onRinging(call: DirectCall) {
            // A count of 2 or more ends the ringing call at once, while a count of 0 or 1 lets it
            // through.
            val isMaxCallCountExceeded = SendBirdCall.getOngoingCallCount() >= 2

            if (isMaxCallCountExceeded) {
                // Max call count exceeded, reject the incoming call.
                call.end()

            } else {
                call.setListener(object : DirectCallListener() {
                    override fun onEnded(call: DirectCall) {
                        // Every ended call is broadcast with its call log before the service
                        // check.
                        sendCallLogBroadcast(applicationContext, call.callLog)

                        if (SendBirdCall.getOngoingCallCount() == 0) {
                            // Stop the calling service when there are no ongoing calls.
                            CallService.stopService(applicationContext)
                        }
                    }

                    override fun onConnected(call: DirectCall) {}
                })

                // Hand the incoming call over to the call service.
                CallService.onRinging(applicationContext, call)
            }
        }
    }

    override fun onCreate() {
        // super.onCreate must run first, because the generated Hilt base class performs field
        // injection there and appLifecycleListener is read below.
        super.onCreate()
        initializeSendbirdChat()
        initializeSendbirdCall()
        // Observing ProcessLifecycleOwner gives app-wide foreground and background events rather
        // than per-activity ones.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleListener)
    }

    private fun initializeSendbirdChat() {
        SendbirdChat.init(
            InitParams(
                applicationId = sendbirdAppId,
                context = applicationContext,
                useCaching = false
            ),
            initResultHandler = SendbirdInitResultHandler(chatInitializedMutableLiveData)
        )
    }

    private fun initializeSendbirdCall() {
        if (SendBirdCall.init(applicationContext, sendbirdAppId)) {
            // Clearing first keeps a single active listener, since each registration uses a fresh
            // random key that would never replace an earlier one.
            SendBirdCall.removeAllListeners()

            val listenerKey = UUID.randomUUID().toString()
            SendBirdCall.addListener(listenerKey, listener)

            // Like the listener, these sounds are only registered when SDK init returned true.
            SendBirdCall.Options.addDirectCallSound(SendBirdCall.SoundType.DIALING, R.raw.dialing)
            SendBirdCall.Options.addDirectCallSound(SendBirdCall.SoundType.RINGING, R.raw.ringing)
            SendBirdCall.Options.addDirectCallSound(
                SendBirdCall.SoundType.RECONNECTING,
                R.raw.reconnecting
            )
            SendBirdCall.Options.addDirectCallSound(
                SendBirdCall.SoundType.RECONNECTED,
                R.raw.reconnected
            )
        }
    }

    /**
     * Writes into the same MutableLiveData the application owns, and setting value requires the
     * main thread.
     */
    class SendbirdInitResultHandler(
        private val chatInitialized: MutableLiveData<Boolean>
    ) : InitResultHandler {

        override fun onInitFailed(e: SendbirdException) {
            chatInitialized.value = true
        }

        override fun onInitSucceed() {
            chatInitialized.value = true
        }

        override fun onMigrationStarted() {}
    }
}
