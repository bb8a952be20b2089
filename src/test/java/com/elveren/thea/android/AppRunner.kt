package com.elveren.thea.android

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import com.clinicapp.backend.ClinicBackend
import com.elveren.thea.android.ui.main.MainActivity
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * Runs a test as Android runs the app: before Robolectric creates TheaApplication, whose graph reads
 * thea.apiBaseUrl, [AppHost] starts a backend stand-in in the test's sandbox and points the app at it.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Set in each beforeTest and read again in afterTest to stop the backend that the test
     * started.
     */
    private lateinit var host: Class<*>

    /** A sandbox of its own for each test, as each start of the app is a process of its own. */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("${method.declaringClass.name}.${method.name}").build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        // Android creates the manifest's content providers (androidx.startup's among them) before
        // the application's onCreate; Robolectric does it when asked.
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // Looked up by name on the environment's runtime class; it has to be set before
        // super.beforeTest creates the application.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, true)
        // AppHost is loaded in the sandbox's class loader, so AppHost.backend as the tests read it
        // is this instance.
        host = sandbox.bootstrappedClass<Any>(AppHost::class.java)
        // Must run before super.beforeTest, which creates TheaApplication, whose graph reads
        // thea.apiBaseUrl.
        host.getMethod("start").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        host.getMethod("installMedia").invoke(null)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        // Robolectric tears down first; the backend and the property are dropped only after that.
        super.afterTest(method, bootstrappedMethod)
        host.getMethod("stop").invoke(null)
    }
}

/** The host side of the app under test: [backend] is the started stand-in a test drives. */
object AppHost {
    lateinit var backend: ClinicBackend
        private set

    @JvmStatic
    fun start() {
        backend = ClinicBackend().start()
        // Read once when the app's graph is built, so it has to be set before the application is
        // created.
        System.setProperty("thea.apiBaseUrl", backend.baseUrl)
    }

    /** The in-chat sound, known to the media player as a device's codecs know it. */
    @JvmStatic
    fun installMedia() = ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource("android.resource://com.elveren.thea.android/${R.raw.in_chatroom_sound}"),
        ShadowMediaPlayer.MediaInfo()
    )

    /** Calls the backend stand-in's REST API outside the app, as the other party's device does. */
    fun api(method: String, path: String, token: String? = null, body: String? = null): JsonElement {
        val connection = URL(backend.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // The token is sent as the whole header value; no prefix is added.
        token?.let { connection.setRequestProperty("Authorization", it) }
        body?.let {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { out -> out.write(it.toByteArray()) }
        }
        // A status of 400 or above makes inputStream throw an IOException instead of returning a
        // body.
        return connection.inputStream.reader().use { JsonParser.parseReader(it) }
    }

    /** The access token that the backend stand-in gives a login with [email] and [password]. */
    fun token(email: String, password: String) =
        api("POST", "users/login", body = """{"email":"$email","password":"$password"}""").asJsonObject["authToken"].asString

    @JvmStatic
    fun stop() {
        backend.stop()
        System.clearProperty("thea.apiBaseUrl")
    }
}

typealias AppRule = AndroidComposeTestRule<*, MainActivity>

/** Waits until the splash lets the first frame draw: its 2 s timer runs in real time. */
fun AppRule.passSplash() = waitUntil(10_000) { !activity.window.decorView.viewTreeObserver.dispatchOnPreDraw() }

/**
 * Waits up to 10 s for at least one node; with substring set, part of a node's text is enough to
 * match.
 */
fun AppRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** Opens the drawer with a swipe from the left edge, as a user does, and picks [option]. */
fun AppRule.openFromDrawer(option: String) {
    // swipeRight on the root starts at the left edge, where the drawer takes the gesture.
    onRoot().performTouchInput { swipeRight() }
    onNodeWithText(option).performClick()
    // Lets the navigation and the drawer closing settle before the caller looks for the next
    // screen.
    waitForIdle()
}

/** Signs in through the drawer's login screen and waits until the drawer offers the logout. */
fun AppRule.signIn(email: String, password: String) {
    openFromDrawer("Connexion")
    onNodeWithText("Adresse e-mail").performTextInput(email)
    onNodeWithText("Mot de passe").performTextInput(password)
    onNodeWithText("Se connecter").performClick()
    // The drawer shows Déconnexion only while signed in, so this waits for the login to complete.
    waitForText("Déconnexion")
}
