package com.elveren.thea.android

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import com.elveren.thea.android.ui.main.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command, `mvn -B test -Dtest=AppLauncher`: the app starts as Android starts it,
 * against the stand-ins, and once past the splash its visible text is printed and its window written
 * to target/screenshots/start.png.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        app.passSplash()
        val window = app.activity.window.decorView
        // Depth-first over the unmerged tree, so each text node prints on its own line in tree
        // order.
        fun texts(node: SemanticsNode): List<String> =
            // bounds are clipped to the window: the closed drawer's are empty
            (if (node.boundsInWindow.width > 0f && node.boundsInWindow.height > 0f) {
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            } else emptyList()) + node.children.flatMap(::texts)
        println(texts(app.onRoot(useUnmergedTree = true).fetchSemanticsNode()).joinToString("\n"))

        // NATIVE graphics mode lets Robolectric draw real pixels into this bitmap.
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // -Dscreenshot.dir overrides the output folder; mkdirs creates it when it is missing.
        val png = File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png")
        png.parentFile!!.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to $png")
    }
}
