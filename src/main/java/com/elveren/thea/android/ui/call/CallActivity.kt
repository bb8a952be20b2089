/*
 * Runs the screen of one Sendbird direct call. onCreate looks the call up by its intent id and
 * shows the ringing or the in-call button set, chosen by whether the current user is the callee.
 * It then wires the buttons to the call and installs its own DirectCallListener, which from then
 * on drives the status text and both button sets. Missing permissions are asked through a dialog,
 * and the call is ended when the auto-login check reports no signed-in user. On the end event the
 * listener logs the call and stops CallService when no call is ongoing.
 */
package com.elveren.thea.android.ui.call

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elveren.thea.android.R
import com.elveren.thea.android.databinding.ActivityVoiceCallBinding
import com.elveren.thea.android.databinding.DialogCallPermissionsBinding
import com.elveren.thea.android.ui.utils.EndResultUtils
import com.elveren.thea.android.ui.utils.sendCallLogBroadcast
import com.elveren.thea.android.ui.utils.setProfileImage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sendbird.calls.AcceptParams
import com.sendbird.calls.AudioDevice
import com.sendbird.calls.DirectCall
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.handler.DirectCallListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The screen of the call named by [EXTRA_CALL_ID]: the remote user's name and picture, the call's
 * status, answer and decline while an incoming call rings, then mute, speakerphone, Bluetooth and
 * hang-up. It takes over the call's listener and finishes shortly after the call has ended.
 */
@AndroidEntryPoint
class CallActivity : Hilt_CallActivity() {

    private lateinit var binding: ActivityVoiceCallBinding
    private lateinit var call: DirectCall
    private val viewModel: CallViewModel by viewModels()

    /**
     * Every handler writes to binding, so the listener must not receive events before onCreate has
     * inflated the layout.
     */
    private val listener = object : DirectCallListener() {
        // The ringing set hides and the in-call set shows.
        override fun onConnected(call: DirectCall) {
            binding.textViewStatus.setText(R.string.calls_status_connected)
            binding.relativeLayoutRingingButtons.isVisible = false
            binding.linearLayoutConnectingButtons.isVisible = true
        }

        override fun onEnded(call: DirectCall) {
            // Both button sets are hidden, so nothing can act on the ended call while the end
            // reason stays readable.
            binding.textViewStatus.text = EndResultUtils.getEndResultString(this@CallActivity, call.endResult)
            binding.relativeLayoutRingingButtons.isVisible = false
            binding.linearLayoutConnectingButtons.isVisible = false
            // This listener replaces the one TheaApplication sets on an incoming call, so it does
            // the same.
            sendCallLogBroadcast(applicationContext, call.callLog)
            // Another call may still be running, so the foreground service is stopped only at a
            // count of zero.
            if (SendBirdCall.getOngoingCallCount() == 0) {
                CallService.stopService(applicationContext)
            }
            // Posted on the root view, so the end reason stays on screen for END_DELAY_MILLIS
            // before the activity closes.
            binding.root.postDelayed(::finish, END_DELAY_MILLIS)
        }

        override fun onRemoteAudioSettingsChanged(call: DirectCall) {
            // The text is rebuilt from the shown user name each time; the banner shows while the
            // remote user's audio is off.
            binding.textViewRemoteMute.text = getString(R.string.calls_remote_muted, binding.textViewUserName.text)
            binding.linearLayoutRemoteMute.isVisible = !call.isRemoteAudioEnabled
        }

        override fun onAudioDeviceChanged(call: DirectCall, currentAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>) {
            // Marks the active routing button; any other device, such as the earpiece, clears
            // both.
            binding.imageViewSpeakerphone.isSelected = currentAudioDevice == AudioDevice.SPEAKERPHONE
            binding.imageViewBluetooth.isSelected = currentAudioDevice == AudioDevice.BLUETOOTH
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing id becomes an empty string for getCall. When no call is found, the activity
        // finishes and returns before any button or listener is set.
        call = SendBirdCall.getCall(intent.getStringExtra(EXTRA_CALL_ID).orEmpty()) ?: return finish()

        binding.textViewUserName.text = intent.getStringExtra(EXTRA_NAME)
        setProfileImage(intent.getStringExtra(EXTRA_IMAGE_URL), binding.composeViewProfile)
        // On an incoming call the current user is the callee. If both ids are null, the comparison
        // is also true.
        val isIncoming = call.callee?.userId == SendBirdCall.getCurrentUser()?.userId
        binding.textViewStatus.setText(if (isIncoming) R.string.calls_status_ringing else R.string.calls_status_calling)
        binding.relativeLayoutRingingButtons.isVisible = isIncoming
        binding.linearLayoutConnectingButtons.isVisible = !isIncoming
        binding.imageViewDecline.setOnClickListener { call.end() }
        binding.imageViewEnd.setOnClickListener { call.end() }
        binding.imageViewAudioOff.setOnClickListener {
            // Toggles from the current state, then marks the button selected while the microphone
            // is muted.
            if (call.isLocalAudioEnabled) call.muteMicrophone() else call.unmuteMicrophone()
            it.isSelected = !call.isLocalAudioEnabled
        }
        binding.imageViewSpeakerphone.setOnClickListener { toggleAudioDevice(AudioDevice.SPEAKERPHONE) }
        binding.imageViewBluetooth.setOnClickListener { toggleAudioDevice(AudioDevice.BLUETOOTH) }
        // Set after the views and buttons are ready, because the listener writes to them.
        call.setListener(listener)
        askPermissions()

        // first() takes the first value of autoLoginUser and stops collecting; false ends the
        // call.
        lifecycleScope.launch {
            // Without a signed-in user the call cannot be taken.
            if (!viewModel.autoLoginUser.first()) call.end()
        }
    }

    /** The answer button of the ringing buttons (android:onClick in activity_voice_call). */
    fun onAcceptClick(view: View) {
        call.accept(AcceptParams())
    }

    /** Routes the call's audio to [device], or back to the earpiece when it is there already. */
    private fun toggleAudioDevice(device: AudioDevice) {
        // For example, on speakerphone a tap on speaker selects EARPIECE, and on earpiece a tap on
        // Bluetooth selects BLUETOOTH. The null argument passes no completion handler; button
        // states follow onAudioDeviceChanged.
        call.selectAudioDevice(if (call.currentAudioDevice == device) AudioDevice.EARPIECE else device, null)
    }

    /**
     * Asks for the microphone, the camera for a video call and Bluetooth from Android 12 when they
     * are not granted; Cancel ends the call.
     */
    private fun askPermissions() {
        val isBluetoothAsked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        // listOfNotNull drops CAMERA on an audio call and BLUETOOTH_CONNECT before Android 12. The
        // filter then keeps what is not granted. For example, an audio call on Android 12 with the
        // microphone granted asks only for BLUETOOTH_CONNECT.
        val permissions = listOfNotNull(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA.takeIf { call.isVideoCall },
            Manifest.permission.BLUETOOTH_CONNECT.takeIf { isBluetoothAsked },
        ).filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (permissions.isEmpty()) return

        val dialogBinding = DialogCallPermissionsBinding.inflate(layoutInflater)
        // The icons follow the call type and the Android version, not the filtered list.
        dialogBinding.cameraImv.isVisible = call.isVideoCall
        dialogBinding.plusCameraImv.isVisible = call.isVideoCall
        dialogBinding.bluetoothImv.isVisible = isBluetoothAsked
        dialogBinding.plusBluetoothImv.isVisible = isBluetoothAsked
        // Not cancelable, so only Continue or Cancel closes it.
        val dialog = MaterialAlertDialogBuilder(this).setCancelable(false).setView(dialogBinding.root).show()
        dialogBinding.btnContinue.setOnClickListener {
            dialog.dismiss()
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 0)
        }
        dialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
            call.end()
        }
    }

    companion object {
        /**
         * Extra keys that CallService.show fills and onCreate reads.
         */
        const val EXTRA_CALL_ID = "call_id"
        const val EXTRA_NAME = "name"
        const val EXTRA_IMAGE_URL = "image_url"
        private const val END_DELAY_MILLIS = 1000L
    }
}
