/*
 * Renders the launcher's first screen at 360x640 dp, xhdpi, with native graphics, writes it as a
 * lossless png and prints the visible texts. stopKoin after each run lets the next Robolectric
 * application start Koin again.
 */
package com.zaltabex.module_host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the launcher activity as Android does, waits for the first
 * screen, saves target/start-screen.png and prints the texts it shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val activity = launchApp()
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, at most 720x1280 px for a 360x640 dp
        // screen at xhdpi.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${file.absolutePath}")
        println("Texts on the screen:")
        texts(root).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        // Views that are hidden, or lie wholly off screen, give no texts, and neither do their
        // children.
        view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        // Children are walked in order, depth first, so texts come out in view-tree order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
