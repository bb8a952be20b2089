/*
 * Wraps WebRTC camera enumeration and capture for one Android context. On construction it picks a
 * Camera2 or Camera1 enumerator and lists the cameras, dropping any that canCauseCrash flags.
 * Callers create a capturer by facing or for the current device; this records currentVideoDevice
 * and keeps the capturer so switchCamera can later move to another listed device. The capturer's
 * event callbacks drive cameraState and fire the disconnect listener. An atomic flag keeps only
 * one switch in flight, and invalidateCapturer drops the capturer so later switches fail.
 */
package com.sendbird.calls.internal.pc

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.text.TextUtils
import android.util.AndroidException
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.VideoDevice
import com.sendbird.calls.internal.util.Logger
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.VideoCapturer

internal class CameraManager(private val context: Context) {
    enum class CameraState { IDLE, OPENED, DISCONNECTED, CLOSED }

    /**
     * Written only by the capturer event handler built in createVideoCapturer, so it stays IDLE
     * until a capturer starts opening.
     */
    var cameraState = CameraState.IDLE
        private set
    var currentVideoDevice: VideoDevice? = null
        private set

    private var camera2Manager: android.hardware.camera2.CameraManager? = null
    private lateinit var cameraEnumerator: CameraEnumerator

    /**
     * Filled only by updateVideoDevices; videoDevices hands callers a copy, so they never hold the
     * live list.
     */
    private val _videoDevices = Collections.synchronizedList(mutableListOf<VideoDevice>())
    val videoDevices get() = _videoDevices.toList()

    private var cameraVideoCapturer: CameraVideoCapturer? = null
    /**
     * Set just before a switch is issued and cleared in both switch callbacks, so a switch that
     * never calls back leaves later switches rejected.
     */
    private val isSwitchingCamera = AtomicBoolean(false)
    private var cameraDisconnectedListener: (() -> Unit)? = null

    init {
        // The camera2 service exists only from API 21; below that camera2Manager stays null and
        // getCameraCharacteristics always yields null.
        if (Build.VERSION.SDK_INT >= 21) {
            camera2Manager = context.getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager
        }
        // Must run after camera2Manager is assigned, because device characteristics are looked up
        // through it; it also initialises the lateinit cameraEnumerator that createVideoCapturer
        // needs.
        updateVideoDevices()
    }

    fun isFrontCamera() = currentVideoDevice?.position == VideoDevice.Position.FRONT

    fun createVideoCapturerWithCurrentDevice(context: Context): VideoCapturer? {
        Logger.v("[CameraManager] createVideoCapturerWithCurrentDevice(context: $context)")

        // Null until a capturer has been created, so this returns null before the first
        // createVideoCapturer call.
        val videoDevice = currentVideoDevice ?: return null
        return createVideoCapturer(context, videoDevice)
    }

    fun createVideoCapturer(context: Context, useFrontCamera: Boolean): VideoCapturer? {
        Logger.v("[CameraManager] createVideoCapturer(context: $context, useFrontCamera: $useFrontCamera)")

        if (_videoDevices.size == 0) {
            Logger.v("[CameraManager] createVideoCapturer() videoDevices is empty.")
            return null
        }

        // The first device in list order with the requested facing wins; UNSPECIFIED devices never
        // match. For example, with [BACK, UNSPECIFIED] and useFrontCamera true, nothing matches
        // and index 0 (BACK) is used.
        for (device in _videoDevices) {
            if (useFrontCamera && device.position == VideoDevice.Position.FRONT) {
                return createVideoCapturer(context, device)
            }
            if (!useFrontCamera && device.position == VideoDevice.Position.BACK) {
                return createVideoCapturer(context, device)
            }
        }

        return createVideoCapturer(context, _videoDevices[0])
    }

    private fun createVideoCapturer(context: Context, videoDevice: VideoDevice): VideoCapturer? {
        Logger.v("[CameraManager] createVideoCapturer")

        // From API 23 camera permission is granted at runtime, so it is checked here; on older
        // versions it is granted at install time.
        if (Build.VERSION.SDK_INT >= 23 &&
            context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Logger.v("[CameraManager] CAMERA permission not granted.")
            return null
        }

        val handler = object : CameraVideoCapturer.CameraEventsHandler {
            override fun onCameraError(s: String) {
                Logger.v("[CameraManager] onCameraError(s: $s)")
            }

            override fun onCameraDisconnected() {
                Logger.v("[CameraManager] onCameraDisconnected()")
                // State is updated before the listener runs, so the listener observes
                // DISCONNECTED.
                cameraState = CameraState.DISCONNECTED
                cameraDisconnectedListener?.invoke()
            }

            override fun onCameraFreezed(s: String) {
                Logger.v("[CameraManager] onCameraFreeze(s: $s)")
            }

            override fun onCameraOpening(s: String) {
                Logger.v("[CameraManager] onCameraOpening(s: $s)")
                cameraState = CameraState.OPENED
            }

            override fun onFirstFrameAvailable() {
                Logger.v("[CameraManager] onFirstFrameAvailable()")
            }

            override fun onCameraClosed() {
                Logger.v("[CameraManager] onCameraClosed()")
                // Keeps DISCONNECTED after the close that follows, so a lost camera stays
                // distinguishable from a normal close.
                if (cameraState != CameraState.DISCONNECTED) {
                    cameraState = CameraState.CLOSED
                }
            }
        }

        // Recorded before createCapturer runs, so it is set even if the enumerator returns no
        // capturer.
        currentVideoDevice = videoDevice
        cameraVideoCapturer = cameraEnumerator.createCapturer(videoDevice.deviceName, handler)
        return cameraVideoCapturer
    }

    /**
     * After this call, switchCamera reports 1800401 until a new capturer is created.
     */
    fun invalidateCapturer() {
        cameraVideoCapturer = null
    }

    fun switchCamera(handler: ((SendBirdException?) -> Unit)?) {
        var device: VideoDevice? = null

        if (_videoDevices.size > 0) {
            // indexOf gives -1 when the current device is null or not listed; then i = 1 maps to
            // index 0, so the scan starts at the first device. Otherwise the current device is
            // tried last: with 3 devices and current index 1, the order is 2, 0, 1.
            val currentIndex = _videoDevices.indexOf(currentVideoDevice)
            var isSafeDeviceExists = false
            for (i in 1.._videoDevices.size) {
                val targetIndex = (currentIndex + i) % _videoDevices.size
                val videoDevice = _videoDevices[targetIndex]
                if (!canCauseCrash(videoDevice)) {
                    isSafeDeviceExists = true
                    device = videoDevice
                    break
                }
            }
            if (!isSafeDeviceExists) {
                device = null
            }
        }
        switchCamera(device = device, handler = handler)
    }

    fun switchCamera(device: VideoDevice?, handler: ((SendBirdException?) -> Unit)?) {
        Logger.v("[CameraManager] switchCamera. device => $device")
        // Missing capturer, missing target and an empty list all map to the same error code.
        if (cameraVideoCapturer == null || device == null || _videoDevices.size == 0) {
            handler?.invoke(SendBirdException.getSendBirdException(1800401))
            return
        }
        // Rejects a new request while an earlier switch has not yet called back.
        if (isSwitchingCamera.get()) {
            handler?.invoke(SendBirdException.getSendBirdException(1800400))
            return
        }

        val cameraSwitchHandler = object : CameraVideoCapturer.CameraSwitchHandler {
            override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                // The current device changes only on success; on error it keeps the previous
                // value.
                currentVideoDevice = device
                Logger.v("[CameraManager] onCameraSwitchDone. currentDevice => $currentVideoDevice")
                isSwitchingCamera.set(false)
                handler?.invoke(null)
            }

            override fun onCameraSwitchError(s: String) {
                Logger.e("[CameraManager] onCameraSwitchError() => $s")
                isSwitchingCamera.set(false)
                handler?.invoke(SendBirdException.getSendBirdException(1800401))
            }
        }

        // The flag is raised before the call so either callback can lower it.
        isSwitchingCamera.set(true)
        cameraVideoCapturer?.switchCamera(cameraSwitchHandler, device.deviceName)
    }

    fun setCameraDisconnectedListener(listener: () -> Unit) {
        cameraDisconnectedListener = listener
    }

    private fun updateVideoDevices() {
        Logger.v("[CameraManager] updateVideoDevices()")
        // Cleared first so repeated calls do not duplicate entries.
        _videoDevices.clear()
        // Camera2 is preferred when the device supports it; Camera1 is created with capture to
        // texture enabled.
        cameraEnumerator = if (Camera2Enumerator.isSupported(context)) {
            Camera2Enumerator(context)
        } else {
            Camera1Enumerator(true)
        }
        for (deviceName in cameraEnumerator.deviceNames) {
            // Back facing is tested first; a camera reporting neither facing gets UNSPECIFIED.
            val position = when {
                cameraEnumerator.isBackFacing(deviceName) -> VideoDevice.Position.BACK
                cameraEnumerator.isFrontFacing(deviceName) -> VideoDevice.Position.FRONT
                else -> VideoDevice.Position.UNSPECIFIED
            }
            val videoDevice = VideoDevice.createVideoDevice(
                deviceName = deviceName,
                position = position,
                cameraCharacteristics = getCameraCharacteristics(deviceName)
            )
            // Devices flagged here are never listed, so no other method can select them.
            if (!canCauseCrash(videoDevice)) {
                _videoDevices.add(videoDevice)
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun getVideoDevice(deviceName: String): VideoDevice? {
        // TextUtils.equals also handles null names without throwing.
        return _videoDevices.find { videoDevice -> TextUtils.equals(videoDevice.deviceName, deviceName) }
    }

    private fun getCameraCharacteristics(deviceName: String): CameraCharacteristics? {
        var cameraCharacteristics: CameraCharacteristics? = null
        // Lookup failures are swallowed and return null, which canCauseCrash treats as not risky.
        if (camera2Manager != null && Build.VERSION.SDK_INT >= 21) {
            try {
                cameraCharacteristics = camera2Manager?.getCameraCharacteristics(deviceName)
            } catch (e: AndroidException) {
            } catch (e: IllegalArgumentException) {
            }
        }
        return cameraCharacteristics
    }

    // A device whose stream configuration offers no SurfaceTexture output is treated as unsafe to open.
    private fun canCauseCrash(videoDevice: VideoDevice?): Boolean {
        // A device without characteristics, such as any device below API 21, is never flagged.
        val characteristics = videoDevice?.cameraCharacteristics ?: return false
        if (Build.VERSION.SDK_INT >= 21) {
            val streamConfigurationMap: StreamConfigurationMap? =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            // A missing configuration map is treated as unsafe, the same as a map without
            // SurfaceTexture sizes.
            if (streamConfigurationMap == null) return true
            return streamConfigurationMap.getOutputSizes(SurfaceTexture::class.java) == null
        }
        return false
    }
}
