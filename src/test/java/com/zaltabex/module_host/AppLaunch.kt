package com.zaltabex.module_host

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File

/** The controller of the activity that [launchApp] started last: recreating it is what a rotation does. */
lateinit var launched: ActivityController<out Activity>

/** Starts the manifest's launcher activity from its launcher intent, as Android does, and lets the first screen settle. */
fun launchApp(): Activity {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    launched = Robolectric.buildActivity(activityClass, intent).setup()
    val activity = launched.get()
    idle()
    return activity
}

/** Runs what the main looper has queued. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Base of the job tests: the app started from its launcher, storage granted, the camera folder
 * empty, the purchase gate back to unpaid and Koin stopped after each test, which fails if the app
 * crashed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {

    /** Exceptions that reach the main thread's handler: on a device they end the app's process. */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun watchCrashes() = Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }

    @After
    fun resetApp() {
        PublicFunction.paid = false
        stopKoin()
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), crashes)
    }

    fun start(paid: Boolean = false, grantStorage: Boolean = true): AppCompatActivity {
        // Test code alone makes the user paid, to drive the jobs behind the purchase gate.
        PublicFunction.paid = paid
        if (grantStorage) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        cameraDir().listFiles()?.forEach { it.deleteRecursively() }
        return launchApp() as AppCompatActivity
    }

    fun cameraDir() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")

    /** The fragment the nav host shows now. */
    fun AppCompatActivity.currentFragment(): Fragment {
        idle()
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun AppCompatActivity.destinationId(): Int =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.currentDestination!!.id

    /** Answers the picker the app opened last with [files], as the system picker would. */
    fun AppCompatActivity.pick(vararg files: File) {
        idle()
        val started = shadowOf(this).nextStartedActivityForResult!!
        val data = Intent().setData(Uri.fromFile(files.first()))
        if (files.size > 1) data.clipData = ClipData.newRawUri("picked", Uri.fromFile(files[0])).apply {
            files.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) }
        }
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, data)
        idle()
    }

    /** A PNG of [width]×[height] whose left half is [left] and right half is [right]. */
    fun image(name: String, width: Int, height: Int, left: Int = Color.RED, right: Int = Color.BLUE): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { clipRect(0, 0, width / 2, height); drawColor(left) }
        Canvas(bitmap).apply { clipRect(width / 2, 0, width, height); drawColor(right) }
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "input").apply { mkdirs() }
        return File(dir, name).apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}

/** Taps the item at [position] of the list [recyclerId] in this view (a screen or a dialog). */
fun android.view.View.tapItem(recyclerId: Int, position: Int) {
    idle()
    findViewById<androidx.recyclerview.widget.RecyclerView>(recyclerId)
        .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

fun Activity.tapItem(recyclerId: Int, position: Int) = window.decorView.tapItem(recyclerId, position)

/** Opens the home screen's tool sheet (first tile) and taps its tool at [position]. */
fun Activity.openSheetTool(position: Int) {
    tapItem(R.id.rcl_home, 0)
    tapItem(R.id.rcl_bottom_sheet, position)
}

/** Runs the main looper, letting time pass, until [done] holds: for work finished on other threads. */
fun waitFor(seconds: Int = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Thread.sleep(20)
    }
}
