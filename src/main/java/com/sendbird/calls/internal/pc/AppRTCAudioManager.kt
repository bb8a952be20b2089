package com.sendbird.calls.internal.pc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

import com.sendbird.calls.AudioDevice
import com.sendbird.calls.internal.util.AppRTCUtils

import org.webrtc.ThreadUtils

/**
 * AppRTCAudioManager manages all audio related parts of a call.
 */
internal class AppRTCAudioManager private constructor(private val apprtcContext: Context, isVideoCall: Boolean) {
    /** AppRTC audio manager states.  */
    enum class AudioManagerState {
        UNINITIALIZED,
        PREINITIALIZED,
        RUNNING
    }

    private val audioManager: AudioManager = apprtcContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val bluetoothManager: AppRTCBluetoothManager

    // Broadcast receiver for wired headset intent broadcasts.
    private val wiredHeadsetReceiver: BroadcastReceiver

    // Callback method for changes in audio focus.
    private var audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null

    // Contains speakerphone setting: auto, true or false
    private var useSpeakerphone: String

    // Contains a list of available audio devices. A Set collection is used to
    // avoid duplicate elements.
    private var _audioDevices: MutableSet<AudioDevice> = HashSet()

    // The current state of the AppRTC AudioManager.
    private var amState: AudioManagerState

    // Default audio device; speaker phone for video calls or earpiece for audio
    // only calls.
    private var defaultAudioDevice: AudioDevice

    // Speakerphone state before start() was called.
    private var savedIsSpeakerPhoneOn = false

    // Keeps track of the audio mode that is in use before calling start().
    private var savedAudioMode = AudioManager.MODE_INVALID

    /**
     * Restored by stop() along with the saved mode and speakerphone state.
     */
    private var savedIsMicrophoneMute = false

    // Whether a wired headset is plugged in.
    private var hasWiredHeadset = false
    /**
     * Receives the selected device and a copy of the available set; set in start() and cleared in
     * stop().
     */
    private var audioManagerEvents: ((AudioDevice?, Set<AudioDevice>) -> Unit)? = null

    /** Returns the currently selected audio device.  */
    var selectedAudioDevice: AudioDevice? = null
        private set

    /**
     * Cleared by start(), dropped when the Bluetooth headset becomes unavailable, and remapped
     * between WIRED_HEADSET and SPEAKERPHONE as a wired headset comes or goes.
     */
    private var userSelectedAudioDevice: AudioDevice? = null

    companion object {
        private const val TAG = "AppRTCAudioManager"

        private val SPEAKERPHONE_AUTO = "auto"
        private val SPEAKERPHONE_TRUE = "true"
        private val SPEAKERPHONE_FALSE = "false"

        private val STATE_UNPLUGGED = 0 // device is unplugged
        private val STATE_PLUGGED = 1 // device is plugged in
        private val HAS_NO_MIC = 0 // headset has no external microphone
        private val HAS_MIC = 1 // headset has an external microphone

        fun create(context: Context, isVideoCall : Boolean): AppRTCAudioManager {
            return AppRTCAudioManager(context, isVideoCall)
        }
    }

    /** Receiver which handles changes in wired headset availability.  */
    private inner class WiredHeadsetReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Missing extras count as unplugged; only the state extra affects routing.
            val state = intent.getIntExtra("state", STATE_UNPLUGGED)
            val microphone = intent.getIntExtra("microphone", HAS_NO_MIC)
            val name = intent.getStringExtra("name")

            // Every plug or unplug re-runs device selection.
            hasWiredHeadset = state == STATE_PLUGGED
            updateAudioDeviceState()
        }
    }

    /** construction  */
    init {
        // Construction and all public state changes must happen on the main thread.
        ThreadUtils.checkIsOnMainThread()
        bluetoothManager = AppRTCBluetoothManager.create(apprtcContext, this)
        wiredHeadsetReceiver = WiredHeadsetReceiver()
        amState = AudioManagerState.UNINITIALIZED
        // Video calls and devices without the telephony feature start on speakerphone; otherwise
        // the earpiece is the default.
        useSpeakerphone = if (isVideoCall || !hasEarpiece()) {
            SPEAKERPHONE_AUTO
        } else {
            SPEAKERPHONE_FALSE
        }
        defaultAudioDevice =
            if (useSpeakerphone == SPEAKERPHONE_FALSE) AudioDevice.EARPIECE else AudioDevice.SPEAKERPHONE
        AppRTCUtils.logDeviceInfo(TAG)
    }

    val audioDevices: Set<AudioDevice>
        /** Returns current set of available/selectable audio devices.  */
        get() {
            // Returns a copy, so callers never see the set change under them.
            return _audioDevices.toSet()
        }

    fun start(audioManagerEvents: (AudioDevice?, Set<AudioDevice>) -> Unit) {

        ThreadUtils.checkIsOnMainThread()
        // Calling start() while running does nothing, so the saved audio state is not overwritten
        // by the call's own settings.
        if (amState == AudioManagerState.RUNNING) {
            return
        }

        // Store the AudioManagerEvents callback.
        this.audioManagerEvents = audioManagerEvents
        amState = AudioManagerState.RUNNING

        // Save current audio state to be able to restore it when stop() is called.
        savedAudioMode = audioManager.mode
        // Captured before the mode and mute changes below, so stop() restores the state from
        // before the call.
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn
        savedIsMicrophoneMute = audioManager.isMicrophoneMute
        hasWiredHeadset = hasWiredHeadset()

        // Audio focus changes are ignored.
        audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { }

        // Request audio playout focus (without ducking) and install listener for changes in focus.
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_VOICE_CALL,
                                       AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        // Use MODE_IN_COMMUNICATION for the duration of the call.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION)
        // Always disable microphone mute during a WebRTC call.
        setMicrophoneMute(false)

        // Set initial device states.
        userSelectedAudioDevice = null
        // Emptying the set makes the first updateAudioDeviceState() see a changed set, so the
        // callback always fires once after start().
        selectedAudioDevice = null
        _audioDevices.clear()

        // Bluetooth is started before the first selection so its state can take part in it.
        bluetoothManager.start()

        // Do initial selection of audio device. This setting can later be changed
        // either by adding/removing a BT or wired headset.
        updateAudioDeviceState()

        // Register receiver for broadcast intents related to adding/removing a
        // wired headset.
        registerReceiver(wiredHeadsetReceiver, IntentFilter(Intent.ACTION_HEADSET_PLUG))
    }

    fun stop() {

        ThreadUtils.checkIsOnMainThread()
        // stop() without a running start() does nothing; this also keeps the receiver from being
        // unregistered when it was never registered, which would throw.
        if (amState != AudioManagerState.RUNNING) {
            return
        }

        amState = AudioManagerState.UNINITIALIZED

        // Unregister receiver for broadcast intents related to wired headset.
        unregisterReceiver(wiredHeadsetReceiver)

        // Stop Bluetooth service.
        bluetoothManager.stop()

        // Restore previously stored audio states.
        setSpeakerphoneOn(savedIsSpeakerPhoneOn)
        setMicrophoneMute(savedIsMicrophoneMute)
        audioManager.mode = savedAudioMode

        // Abandon audio focus. Gives the previous focus owner, if any, focus.
        audioManager.abandonAudioFocus(audioFocusChangeListener)
        audioFocusChangeListener = null

        // Clear the AudioManagerEvents callback instance.
        audioManagerEvents = null
    }

    /** Changes selection of the currently active audio device.  */
    private fun setAudioDeviceInternal(device: AudioDevice?) {
        // The device must already be in the available set; selectAudioDevice() checks this before
        // selection runs.
        AppRTCUtils.assertIsTrue(_audioDevices.contains(device))
        when (device) {
            // Only SPEAKERPHONE turns the speaker on; Bluetooth routing depends on the SCO link,
            // not this flag.
            AudioDevice.SPEAKERPHONE -> setSpeakerphoneOn(true)
            AudioDevice.EARPIECE -> setSpeakerphoneOn(false)
            AudioDevice.WIRED_HEADSET -> setSpeakerphoneOn(false)
            AudioDevice.BLUETOOTH -> setSpeakerphoneOn(false)
            else -> {
            }
        }
        selectedAudioDevice = device
    }

    /**
     * Changes default audio device.
     */
    fun setDefaultAudioDevice(defaultDevice: AudioDevice?) {
        ThreadUtils.checkIsOnMainThread()
        when (defaultDevice) {
            // Only SPEAKERPHONE and EARPIECE can become the default; EARPIECE falls back to
            // SPEAKERPHONE without the telephony feature; other values leave the default
            // unchanged.
            AudioDevice.SPEAKERPHONE -> defaultAudioDevice = defaultDevice
            AudioDevice.EARPIECE -> defaultAudioDevice =
                if (hasEarpiece()) defaultDevice else AudioDevice.SPEAKERPHONE

            AudioDevice.BLUETOOTH, AudioDevice.WIRED_HEADSET, null -> {
            }
        }
        updateAudioDeviceState()
    }

    /**
     * Same rules as setDefaultAudioDevice(), but with no thread check and no reselection; the new
     * default applies on the next update.
     */
    fun setDefaultAudioDeviceWithoutUpdate(defaultDevice: AudioDevice?) {
        when (defaultDevice) {
            AudioDevice.SPEAKERPHONE -> defaultAudioDevice = defaultDevice
            AudioDevice.EARPIECE -> defaultAudioDevice =
                if (hasEarpiece()) defaultDevice else AudioDevice.SPEAKERPHONE

            AudioDevice.WIRED_HEADSET, AudioDevice.BLUETOOTH, null -> {
            }
        }
    }

    /**
     * Changes selection of the currently active audio device.
     */
    fun selectAudioDevice(device: AudioDevice?): Boolean {
        ThreadUtils.checkIsOnMainThread()
        // Returns false and keeps the current choice when the device is not currently available.
        if (!_audioDevices.contains(device)) {
            return false
        }
        userSelectedAudioDevice = device
        updateAudioDeviceState()
        return true
    }

    /** Helper method for receiver registration.  */
    private fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        apprtcContext.registerReceiver(receiver, filter)
    }

    /** Helper method for unregistration of an existing receiver.  */
    private fun unregisterReceiver(receiver: BroadcastReceiver) {
        apprtcContext.unregisterReceiver(receiver)
    }

    private fun setSpeakerphoneOn(on: Boolean) {
        val wasOn = audioManager.isSpeakerphoneOn
        // Skips the write when the flag already has the requested value.
        if (wasOn == on) {
            return
        }
        audioManager.isSpeakerphoneOn = on
    }

    private fun setMicrophoneMute(on: Boolean) {
        val wasMuted = audioManager.isMicrophoneMute
        if (wasMuted == on) {
            return
        }
        audioManager.isMicrophoneMute = on
    }

    fun hasEarpiece(): Boolean {
        // Earpiece presence is inferred from the telephony feature.
        return apprtcContext.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    }

    /**
     * Checks whether a wired headset is connected or not.
     * This is not a valid indication that audio playback is actually over
     * the wired headset as audio routing depends on other conditions.
     * We only use it as an early indicator (during initialization) of an attached
     * wired headset.
     */
    @Deprecated("")
    private fun hasWiredHeadset(): Boolean {
        // Before API 23 only isWiredHeadsetOn exists; from 23 on, a wired headset or any USB audio
        // device counts as wired.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            audioManager.isWiredHeadsetOn
        } else {
            val devices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL)
            for (device in devices) {
                val type = device.type
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    return true
                } else if (type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                    return true
                }
            }
            false
        }
    }

    /** Updates list of possible audio devices and make new device selection.  */
    fun updateAudioDeviceState() {
        ThreadUtils.checkIsOnMainThread()

        // Update the set of available audio devices.
        if (bluetoothManager.state === AppRTCBluetoothManager.State.HEADSET_AVAILABLE || bluetoothManager.state === AppRTCBluetoothManager.State.HEADSET_UNAVAILABLE || bluetoothManager.state === AppRTCBluetoothManager.State.SCO_DISCONNECTING) {
            // Refreshes the Bluetooth headset state only when no SCO link is connected or
            // connecting.
            bluetoothManager.updateDevice()
        }
        val newAudioDevices: MutableSet<AudioDevice> = HashSet()
        // Bluetooth is listed while SCO is connecting, not only once it is connected.
        if (bluetoothManager.state === AppRTCBluetoothManager.State.SCO_CONNECTED || bluetoothManager.state === AppRTCBluetoothManager.State.SCO_CONNECTING || bluetoothManager.state === AppRTCBluetoothManager.State.HEADSET_AVAILABLE) {
            newAudioDevices.add(AudioDevice.BLUETOOTH)
        }
        if (hasWiredHeadset) {
            // If a wired headset is connected, then it is the only possible option.
            newAudioDevices.add(AudioDevice.WIRED_HEADSET)
        } else {
            // No wired headset, hence the audio-device list can contain speaker
            // phone (on a tablet), or speaker phone and earpiece (on mobile phone).
            newAudioDevices.add(AudioDevice.SPEAKERPHONE)
            if (hasEarpiece()) {
                newAudioDevices.add(AudioDevice.EARPIECE)
            }
        }
        // Store state which is set to true if the device list has changed.
        var audioDeviceSetUpdated = newAudioDevices != _audioDevices
        // Update the existing audio device set.
        _audioDevices = newAudioDevices
        // A Bluetooth choice is dropped once the headset is gone, so the automatic selection below
        // can take over.
        if (bluetoothManager.state === AppRTCBluetoothManager.State.HEADSET_UNAVAILABLE && userSelectedAudioDevice === AudioDevice.BLUETOOTH) {
            userSelectedAudioDevice = null
        }

        if (hasWiredHeadset) {
            // A connected wired headset replaces a speakerphone selection.
            if (userSelectedAudioDevice === AudioDevice.SPEAKERPHONE) {
                userSelectedAudioDevice = AudioDevice.WIRED_HEADSET
            }
        }
        if (!hasWiredHeadset) {
            // If no wired headset is connected but it was selected,
            // then use speaker phone instead.
            if (userSelectedAudioDevice === AudioDevice.WIRED_HEADSET) {
                userSelectedAudioDevice = AudioDevice.SPEAKERPHONE
            }
        }

        // Need to start Bluetooth if it is available and user either selected it explicitly or
        // user did not select any output device.
        val needBluetoothAudioStart = bluetoothManager.state === AppRTCBluetoothManager.State.HEADSET_AVAILABLE && (userSelectedAudioDevice == null || userSelectedAudioDevice === AudioDevice.BLUETOOTH)

        // Need to stop Bluetooth audio if user selected different device and
        // Bluetooth SCO connection is established or in the process.
        val needBluetoothAudioStop = (bluetoothManager.state === AppRTCBluetoothManager.State.SCO_CONNECTED || bluetoothManager.state === AppRTCBluetoothManager.State.SCO_CONNECTING) && userSelectedAudioDevice != null && userSelectedAudioDevice !== AudioDevice.BLUETOOTH
        if (bluetoothManager.state === AppRTCBluetoothManager.State.HEADSET_AVAILABLE || bluetoothManager.state === AppRTCBluetoothManager.State.SCO_CONNECTING) {
        } else if (bluetoothManager.state === AppRTCBluetoothManager.State.SCO_CONNECTED) {
        }
        // Stopping SCO wins over starting it in the same pass.
        if (needBluetoothAudioStop) {
            bluetoothManager.stopScoAudio()
            bluetoothManager.updateDevice()
        }
        if (needBluetoothAudioStart && !needBluetoothAudioStop) {
            // Attempt to start Bluetooth SCO audio (takes a few second to start).
            if (!bluetoothManager.startScoAudio()) {
                // Remove BLUETOOTH from list of available devices since SCO failed.
                _audioDevices.remove(AudioDevice.BLUETOOTH)
                // Forces the callback even if the selected device stays the same.
                audioDeviceSetUpdated = true
            }
        }

        // Update selected audio device.
        val newAudioDevice = if (bluetoothManager.state === AppRTCBluetoothManager.State.SCO_CONNECTED) {
            // If a Bluetooth is connected, then it should be used as output audio
            // device. Note that it is not sufficient that a headset is available;
            // an active SCO channel must also be up and running.
            AudioDevice.BLUETOOTH
        } else if (hasWiredHeadset) {
            // If a wired headset is connected, but Bluetooth is not, then wired headset is used as
            // default device.
            AudioDevice.WIRED_HEADSET
        } else {
            // The user's choice of speakerphone or earpiece, else the default: speaker mode for
            // video calls or earpiece mode for audio-only calls.
            userSelectedAudioDevice?.takeIf { it === AudioDevice.SPEAKERPHONE || it === AudioDevice.EARPIECE }
                ?: defaultAudioDevice
        }
        // Switch to new device but only if there has been any changes.
        if (newAudioDevice != selectedAudioDevice || audioDeviceSetUpdated) {
            // Do the required device switch.
            setAudioDeviceInternal(newAudioDevice)
            // Fires when either the chosen device or the available set has changed.
            audioManagerEvents?.invoke(selectedAudioDevice, audioDevices)
        }
    }

}
