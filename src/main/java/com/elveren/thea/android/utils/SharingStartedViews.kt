package com.elveren.thea.android.utils

import kotlinx.coroutines.flow.SharingStarted

/**
 * Five seconds is long enough to survive a configuration change such as rotation without
 * restarting upstream flows.
 */
private const val StopTimeoutMillis: Long = 5000

/**
 * A [SharingStarted] meant to be used with a [StateFlow] to populate the UI.
 *
 * [StateFlow] is a conflated flow. When the UI is not visible we still keep one value cached.
 * That is important so that when the UI resumes, it has a value readily available.
 *
 * But we don't need to keep upstream flows active when the UI is not on the screen. Planned
 * configuration changes don't stop flows thanks to [ViewModel.viewModelScope] but the system
 * process can die when the app is in background.
 *
 * Therefore, keep upstream flows active for some time after the UI disappears to handle
 * very quick context shifts between UI elements. Then, if the UI remains invisible, stop
 * upstream flows to save resources and battery.
 */
val WhileViewSubscribed: SharingStarted = SharingStarted.WhileSubscribed(StopTimeoutMillis)
