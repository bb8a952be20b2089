/*
 * Hosts the app's Compose UI in one activity: a navigation drawer wrapped around a destination
 * graph, with chat-message alerts, notification-permission handling, and a splash screen that is
 * held until two conditions are met. The activity holds the splash screen until both the 2-second
 * timer and the view model's login-status check have finished, using the flags closeSplashScreen,
 * userLoggedInChecked and mTimer. MainContent reads the view model's UI state on each
 * recomposition and either plays an in-room sound or posts a system notification. The mainActions
 * object is passed into the destinations so screens can launch external intents through the
 * activity. A denied notification permission can lead to a custom dialog that opens the app's
 * settings screen, and the permission is checked again on return.
 */
package com.elveren.thea.android.ui.main

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.ModalDrawer
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elveren.thea.android.R
import com.elveren.thea.android.TheaApplication
import com.elveren.thea.android.services.NEW_MESSAGE_NOTIFICATION_ID
import com.elveren.thea.android.ui.NavGraphs
import com.elveren.thea.android.ui.components.NavigationMenuOption
import com.elveren.thea.android.ui.components.TheaNavigationDrawer
import com.elveren.thea.android.ui.destinations.ChatScreenDestination
import com.elveren.thea.android.ui.destinations.HomeScreenDestination
import com.elveren.thea.android.ui.destinations.LoginScreenDestination
import com.elveren.thea.android.ui.theme.TheaTheme
import com.elveren.thea.android.utils.NotificationUtils
import com.elveren.thea.android.utils.baseRoute
import com.elveren.thea.common.chat.Message
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.spec.NavHostEngine
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Set once the custom permission dialog has been shown, so checkNotificationPermission stops
     * asking the system again for the rest of this activity's life.
     */
    private var permissionDialogShown = false
    private val viewModel: MainViewModel by viewModels()
    /**
     * Becomes true when the view model reports the login-status check has finished; read by the
     * timer callback to decide whether it may close the splash.
     */
    private var userLoggedInChecked = false
    /**
     * Polled by the pre-draw listener; drawing of the content view stays suspended while this is
     * false.
     */
    private var closeSplashScreen = false

    /**
     * Non-null means the minimum splash time has not yet passed; the timer callback sets it back
     * to null on the UI thread.
     */
    private var mTimer: Timer? = null

    /**
     * Each emission of this flow sends the UI to the login screen, via the LaunchedEffect in
     * MainContent.
     */
    @Inject
    lateinit var signOutSignal: Flow<Unit>

    /**
     * Created in onCreate before setContent because MainContent plays it, and released in
     * onDestroy.
     */
    private lateinit var inChatRoomMediaPlayer: MediaPlayer

    /**
     * Intent launchers handed to destinations as a navigation dependency, so composables can start
     * activities without holding the activity themselves.
     */
    private val mainActions = object : MainActions {

        /**
         * Dial the phone number
         */
        override fun dialPhoneNumber() {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.fromParts(
                    "tel",
                    getString(R.string.thea_phone_number),
                    null
                )
            )
            startActivity(intent)
        }

        override fun shareApp() {
            // The invite text is built by formatting a string resource with the package id; the
            // chooser lets the user pick any app that accepts plain text.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, getString(
                    R.string.app_invite_link,
                    "com.elveren.thea",
                ))
                type = "text/plain"
            }

            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_using)))
        }

        override fun openWhatsappChat() {
            // The phone number resource is put straight into the URL path, so it must be in a form
            // the URL accepts without further encoding.
            val url = "https://wa.me/${getString(R.string.thea_phone_number)}"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        override fun openFile(absolutePath: String) {
            val file = File(absolutePath)
            val view = Intent(Intent.ACTION_VIEW)
            // The authority must match a FileProvider declared under packageName + ".provider";
            // otherwise getUriForFile throws, and the file must lie under one of that provider's
            // configured paths.
            val uri = FileProvider.getUriForFile(
                this@MainActivity,
                this@MainActivity.applicationContext.packageName + ".provider",
                file
            )
            view.data = uri
            // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the
            // receiving app open the content URI without storage permission.
            view.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(view)
        }

        override fun openPrivacyPolicyWebpage() {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.privacy_policy_link))
            )

            startActivity(intent)
        }

        override fun onContactUsClick() {
            this@MainActivity.openMailApp()
        }

        override fun localizeUs() {
            // The coordinates resource is turned into a geo: URI and sent to one fixed maps
            // package only.
            val location = getString(R.string.thea_geo_coordinates)
            val geoUri = "geo:$location"
            val uri = Uri.parse(geoUri)

            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.apps.maps")
            // When that package is not installed, startActivity throws, and the user gets a short
            // toast instead of a crash.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(
                    this@MainActivity,
                    getString(R.string.location_app_not_installed),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. The settings result carries no data, so the callback only checks
     * the permission again.
     */
    private val openSettings = registerForActivityResult(
        AppSettings()
    ) { // This is called on back from settings activity
        checkNotificationPermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate so it is attached to the
        // starting window.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        inChatRoomMediaPlayer = MediaPlayer.create(this, R.raw.in_chatroom_sound)
        setContent {
            MainContent(signOutSignal)
        }
        // Checked on every creation; on Android 13 and later this may raise the system permission
        // prompt.
        checkNotificationPermission()
        // Until closeSplashScreen becomes true, the pre-draw listener blocks the first frame,
        // which keeps the splash visible.
        setupSplashScreen()

        (application as TheaApplication).chatInitializedLiveData.observe(this) {
            // The splash timer and the login check start only after the application reports chat
            // as initialized; until then the splash cannot close.
            if (it) {
                setTimer()
                checkUserLoggedInState()

            }
        }

    }

    @OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalAnimationApi::class)
    @Composable
    private fun MainContent(
        signOutSignal: Flow<Unit>,
        uiState: MainUiState = viewModel.uiState,
        scope: CoroutineScope = rememberCoroutineScope(),
        drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
        engine: NavHostEngine = rememberAnimatedNavHostEngine(),
        navController: NavHostController = engine.rememberNavController(),
        navBackStackEntry: NavBackStackEntry? = navController.currentBackStackEntryAsState().value,
        currentRoute: String? = navBackStackEntry?.destination?.route,
    ) {
        // The key is a constant, so the collector starts once when MainContent enters composition
        // and runs until it leaves. Each sign-out pops the stack back to Home, keeping Home, and
        // then pushes the login screen.
        LaunchedEffect(key1 = "signout") {
            signOutSignal
                .onEach {
                    navController.navigate(LoginScreenDestination(null).route) {
                        popUpTo(HomeScreenDestination.route)
                    }
                }
                .launchIn(this)
        }
        // Chat notification
        val chatMessage = uiState.currentMessage.contentIfNotHandled
        // A notification or sound is only produced when a pending message and a signed-in user are
        // both present. The route is compared by base route, so a chat screen with any arguments
        // counts as being in the room.
        if (chatMessage != null && uiState.authUser != null) {
            if (currentRoute?.baseRoute ==
                ChatScreenDestination.route.baseRoute
            ) {
                inChatRoomMediaPlayer.start()
            } else {
                // The label names the other party: a doctor sees the patient label and anyone else
                // sees the doctor label. For example, label "Patient" and sender "Ana" give the
                // title "Patient Ana".
                val roleLabelResource = if (uiState.authUser.isDoctor) {
                    R.string.notification_patient_label
                } else {
                    R.string.notification_doctor_label
                }
                val roleLabel =
                    applicationContext.resources.getString(roleLabelResource)
                val notificationTitle = "$roleLabel ${chatMessage.senderName}"
                // Only text messages show their content; every other message type shows the
                // generic "file" string.
                val body = when (chatMessage.message) {
                    is Message.TextMessage -> chatMessage.message.content
                    else -> resources.getString(R.string.file)
                }
                // The chat room id is used as the channel id, so each room posts on its own
                // channel.
                NotificationUtils.sendNotification(
                    context = this,
                    data = NotificationUtils.NotificationData(
                        channelId = chatMessage.chatRoomId,
                        title = notificationTitle,
                        content = body,
                    ),
                )
            }
        }
            TheaTheme {
                // The drawer wraps the whole nav host, and the same drawerState is passed both to
                // the drawer and as a destination dependency, so screens can open or close it.
                ModalDrawer(
                    drawerContent = {
                        TheaNavigationDrawer(
                            scope = scope,
                            drawerState = drawerState,
                            authUser = uiState.authUser,
                            currentRoute = currentRoute,
                        ) {
                            // Share runs an intent rather than navigating. Every other option must
                            // have a non-null destination, or the !! throws.
                            when (it) {
                                is NavigationMenuOption.Share -> mainActions.shareApp()
                                else ->
                                    navController.navigate(it.destination!!.route) {
                                        // Logout is pushed with no popUpTo. Every other option
                                        // pops back to Home; when the option is Home itself,
                                        // inclusive removes the old Home entry so it is replaced
                                        // rather than stacked.
                                        if (it !is NavigationMenuOption.Logout)
                                            popUpTo(HomeScreenDestination.route) {
                                                inclusive = it is NavigationMenuOption.Home
                                            }
                                    }
                            }
                        }
                    },
                    drawerState = drawerState,
                    gesturesEnabled = true,
                    drawerShape = RectangleShape,
                    drawerElevation = 0.dp,
                    drawerBackgroundColor = Color(0xFFFFF3C4),
                    content = {
                        DestinationsNavHost(
                            navGraph = NavGraphs.root,
                            engine = engine,
                            navController = navController,
                            dependenciesContainerBuilder = {
                                dependency(mainActions)
                                dependency(drawerState)
                            },
                        )
                    },
                )
            }
    }

    override fun onResume() {
        super.onResume()
        // Clears the new-message notification each time the activity comes to the foreground,
        // since the user is now looking at the app.
        dismissNewMessageNotification()
    }

    override fun onDestroy() {
        // Releases the player's native resources before the activity is torn down; after this it
        // must not be started again.
        inChatRoomMediaPlayer.release()
        super.onDestroy()
    }

    private fun dismissNewMessageNotification() {
        NotificationManagerCompat.from(this).cancel(NEW_MESSAGE_NOTIFICATION_ID)
    }

    private fun openMailApp() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // SENDTO with a mailto: URI limits the choice to email apps, with the subject filled
            // in.
            data = Uri.parse("mailto:contact@support.example?subject=Demande d'information")
        }
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // If no mail app can handle the intent, the exception message is shown as a toast.
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun setupSplashScreen() {
        val content: View = findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                // Returning false cancels this frame and keeps the splash on screen. Once the flag
                // is set, the listener removes itself so later frames no longer pay for the check.
                override fun onPreDraw(): Boolean {
                    // Check if the initial data is ready.
                    return if (closeSplashScreen) {
                        // The content is ready. Start drawing.
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else {
                        // The content is not ready. Suspend.
                        false
                    }
                }
            }
        )
    }

    /**
     * The input is a package name, which becomes a package: URI for the app-details settings
     * screen. The result is ignored because that screen returns nothing useful.
     */
    private class AppSettings : ActivityResultContract<String, Unit>() {
        override fun createIntent(context: Context, input: String) =
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", input, null)
            )

        override fun parseResult(resultCode: Int, intent: Intent?) {}
    }

    private fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(
                    POST_NOTIFICATIONS
                )
                != PackageManager.PERMISSION_GRANTED &&
                !permissionDialogShown
            ) {
                // The answer arrives in onRequestPermissionsResult under this request code.
                requestPermissions(arrayOf(POST_NOTIFICATIONS), NOTIFICATION_PERMISSION_REQUEST_CODE)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // An empty permissions array, for example after an interrupted request, ends handling
            // without showing any dialog.
            val postNotificationPermission = permissions.firstOrNull() ?: return
            val isGranted =
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            // After a denial, if the system says no rationale should be shown, it will not prompt
            // again. In that case the custom dialog points the user to settings instead.
            val shouldPromptDialog =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                        !shouldShowRequestPermissionRationale(postNotificationPermission)
            if (!isGranted && shouldPromptDialog) {
                promptPermissionsDialog()
            }
        }
    }

    private fun promptPermissionsDialog() {
        // The layout is inflated without a parent and given MATCH_PARENT params so the dialog view
        // fills its window.
        val view = this.layoutInflater.inflate(R.layout.dialog_notification_permission, null)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val btnContinue = view.findViewById<Button>(R.id.btn_continue)
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel)

        val alertDialogBuilder =
            MaterialAlertDialogBuilder(this)
                .setBackground(ColorDrawable(android.graphics.Color.TRANSPARENT))
                .setCancelable(false)
                .setView(view)

        val dialog: AlertDialog = alertDialogBuilder.create()
        btnContinue.setOnClickListener {
            // Opens this app's settings page; the openSettings callback checks the permission
            // again when the user returns.
            openSettings.launch(packageName)
            dialog.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        // Set after show so this activity instance never asks for the permission again, even after
        // coming back from settings.
        permissionDialogShown = true
    }

    private fun checkUserLoggedInState() {
        lifecycleScope.launch {
            val checkingUserStatusFlow = viewModel.checkingUserLoggedInStatus
            // Collection runs in lifecycleScope on the main thread, the same thread the timer
            // callback uses, so the two flags are never written at the same time. A false value
            // means the check has finished.
            checkingUserStatusFlow.collect {
                if (!it) {
                    userLoggedInChecked = true
                    // Whichever of the check and the timer finishes second closes the splash. If
                    // the check ends at 0.5 s, the timer is still pending, so the timer closes it
                    // at 2 s. If the check ends at 3 s, mTimer is already null, so this branch
                    // closes it.
                    if (mTimer == null) {
                        // Splash already shown for 2 secs, close it now that the check is done
                        closeSplashScreen = true
                    }
                }
            }
        }
    }

    private fun setTimer() {
        // A new Timer is made each time the chat-ready signal reports true. The task runs once on
        // the Timer's background thread.
        mTimer = Timer()
        mTimer?.schedule(
            object : TimerTask() {
                override fun run() {
                    // Switches to the UI thread before touching mTimer and the flags, which the
                    // collector and the pre-draw listener read there.
                    runOnUiThread {
                        mTimer = null
                        if (userLoggedInChecked) {
                            // Showed 2 sec and login state already checked, ready to close
                            closeSplashScreen = true
                        }
                    }
                }
            },
            SPLASH_TIME_MILLIS,
        )
    }
}

/**
 * Minimum time in milliseconds that the splash stays up after chat initialization, even if the
 * login check finishes sooner.
 */
private const val SPLASH_TIME_MILLIS = 2000L

/**
 * Request code matched in onRequestPermissionsResult to tell this request apart from others.
 */
private const val NOTIFICATION_PERMISSION_REQUEST_CODE = 3001
