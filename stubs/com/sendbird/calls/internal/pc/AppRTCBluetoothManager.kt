// Stands in for the Sendbird Calls SDK's Bluetooth headset manager (not served); no Bluetooth device is modelled: no headset is ever available.
package com.sendbird.calls.internal.pc

import android.content.Context

internal class AppRTCBluetoothManager private constructor() {
    enum class State { UNINITIALIZED, HEADSET_UNAVAILABLE, HEADSET_AVAILABLE, SCO_DISCONNECTING, SCO_CONNECTING, SCO_CONNECTED }

    var state = State.UNINITIALIZED
        private set

    fun start() {
        state = State.HEADSET_UNAVAILABLE
    }

    fun stop() {
        state = State.UNINITIALIZED
    }

    fun updateDevice() = Unit

    /** False: there is no headset to route audio to. */
    fun startScoAudio() = false

    fun stopScoAudio() = Unit

    companion object {
        fun create(context: Context, audioManager: AppRTCAudioManager) = AppRTCBluetoothManager()
    }
}
