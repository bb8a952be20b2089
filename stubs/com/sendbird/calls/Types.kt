// Stands in for the Sendbird Calls SDK's parameters, users, call logs and errors (not served).
package com.sendbird.calls

import android.hardware.camera2.CameraCharacteristics

class AuthenticateParams(val userId: String, val accessToken: String? = null)

/**
 * Empty in this stub; the SDK's CallOptions holds audio, video and view settings.
 */
class CallOptions

/**
 * Empty here; the SDK's AcceptParams takes call options.
 */
class AcceptParams

class DialParams(val calleeId: String) {
    var isVideoCall = false
        private set
    var callOptions = CallOptions()
        private set

    fun setVideoCall(isVideoCall: Boolean) = apply { this.isVideoCall = isVideoCall }

    fun setCallOptions(callOptions: CallOptions) = apply { this.callOptions = callOptions }
}

class User internal constructor(val userId: String, val nickname: String?, val profileUrl: String?)

class DirectCallLog internal constructor(
    val callId: String,
    val caller: User?,
    val callee: User?,
    val isVideoCall: Boolean,
    val endResult: DirectCallEndResult,
    /** Dial time, then end time, in milliseconds since the epoch. */
    val startedAt: Long,
    val endedAt: Long,
    /** Connected time in milliseconds; 0 for a call that never connected. */
    val duration: Long,
)

enum class DirectCallEndResult {
    COMPLETED, CANCELED, DECLINED, NO_ANSWER, TIMED_OUT, DIAL_FAILED, ACCEPT_FAILED, OTHER_DEVICE_ACCEPTED,
    CONNECTION_LOST, UNKNOWN
}

enum class DirectCallUserRole(private val value: String) {
    CALLER("dc_caller"), CALLEE("dc_callee");

    override fun toString() = value
}

enum class AudioDevice { SPEAKERPHONE, EARPIECE, WIRED_HEADSET, BLUETOOTH }

class VideoDevice private constructor(
    val deviceName: String,
    val position: Position,
    val cameraCharacteristics: CameraCharacteristics?,
) {
    enum class Position { FRONT, BACK, UNSPECIFIED }

    companion object {
        internal fun createVideoDevice(deviceName: String, position: Position, cameraCharacteristics: CameraCharacteristics?) =
            VideoDevice(deviceName, position, cameraCharacteristics)
    }
}

class SendBirdException(message: String, val code: Int = 0) : Exception(message) {
    companion object {
        /** For a missing or invalid value, named by [name]. */
        internal fun getSendBirdException(name: String) = SendBirdException("Invalid value: $name")

        internal fun getSendBirdException(code: Int) = SendBirdException("Error $code", code)
    }
}
