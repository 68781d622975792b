/*
 * Robolectric test of the poster tool. Home tile 3, given three picked images, starts
 * PosterActivity for a result; that activity is built from the captured intent and recreated, and
 * it must still hold one PosterMakeFragment. The poster is read from the PosterView's drawing
 * cache at 720x1280 and sampled at fixed points in each slot. A tap, mapped from poster to view
 * coordinates, selects layer 0, and filter row 1 greys only that layer. Then tv_save finishes with
 * RESULT_OK, and the png it writes to the camera folder carries the same grey pixel.
 */
package com.zaltabex.module_host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.martin.poster.PosterView
import mydemo.pos.PosterActivity
import mydemo.pos.PosterMakeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

class PosterTest : AppTest() {

    /**
     * Compares the red, green and blue bytes (shifts 16, 8, 0); each may differ by less than 12,
     * and alpha is ignored. For example 0xFF0000 against 0xF50305 differs by 10, 3 and 5, so it
     * passes despite scaling blur.
     */
    private fun near(expected: Int, actual: Int) = listOf(16, 8, 0).all {
        abs((expected shr it and 255) - (actual shr it and 255)) < 12
    }

    /**
     * Renders the view into its drawing cache and returns that bitmap, which is the poster as the
     * view draws it.
     */
    private fun PosterView.poster(): Bitmap = run { buildDrawingCache(); drawingCache }

    // Default style (index 4) for three pictures: per slot, the x of a point in its left and right half, and its middle y (poster pixels).
    private val slots = listOf(intArrayOf(205, 515, 340), intArrayOf(122, 268, 950), intArrayOf(452, 598, 950))
    /**
     * The left and right colours of each picture, in pick order; slot i is expected to show
     * picture i.
     */
    private val colours = listOf(Color.RED to Color.BLUE, Color.GREEN to Color.YELLOW, Color.CYAN to Color.MAGENTA)

    /**
     * A slot shows a picture when its left sample point is near the left colour and its right
     * sample point is near the right colour.
     */
    private fun Bitmap.shows(slot: Int, left: Int, right: Int) =
        near(left, getPixel(slots[slot][0], slots[slot][2])) && near(right, getPixel(slots[slot][1], slots[slot][2]))

    @Test
    fun posterFromThreePicturesRecoloursATappedLayerAndSaves() {
        val main = start(paid = true)
        val files = colours.mapIndexed { i, (l, r) -> image("p$i.png", 200, 160, l, r) }
        val tiles = main.findViewById<RecyclerView>(R.id.rcl_home).apply { scrollToPosition(3) }
        // Tile 3 is scrolled to and waited for, so its view holder exists before the tap.
        waitFor { tiles.findViewHolderForAdapterPosition(3) != null }
        main.tapItem(R.id.rcl_home, 3)
        main.pick(*files.toTypedArray())
        val started = shadowOf(main).nextStartedActivityForResult!!
        assertEquals(PosterActivity::class.java.name, started.intent.component!!.className)

        // A rotation keeps the one poster screen it had.
        val poster = Robolectric.buildActivity(PosterActivity::class.java, started.intent).setup().recreate().get()
        assertEquals(1, poster.supportFragmentManager.fragments.count { it is PosterMakeFragment })
        val posterView = poster.findViewById<PosterView>(R.id.posterview)
        // The tap mapping below divides by the model view's size, so this waits until the view has
        // drawn and has been laid out.
        waitFor { posterView.drawingCache != null && posterView.modelView.width > 0 }
        var picture = posterView.poster()
        assertEquals(720 to 1280, picture.width to picture.height)
        colours.forEachIndexed { i, (l, r) -> assertTrue("slot $i shows picture $i", picture.shows(i, l, r)) }

        // Tap the first slot where the view shows it: the poster is fitted and centred in the view.
        val view = posterView.modelView
        // For example, a 540x1280 view gives min(0.75, 1.0) = 0.75, so the poster is drawn 540x960
        // with (1280 − 960) / 2 = 160 px above it.
        val scale = minOf(view.width / 720f, view.height / 1280f)
        val x = (view.width - 720 * scale) / 2 + 360 * scale
        // With that example, the tap lands at x = 0 + 360 * 0.75 = 270 and y = 160 + 340 * 0.75 =
        // 415, which is poster point (360, 340) inside slot 0.
        val y = (view.height - 1280 * scale) / 2 + 340 * scale
        val t = SystemClock.uptimeMillis()
        // A down and an up 50 ms later at the same point make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        val filters = posterView.findViewById<RecyclerView>(R.id.recyclerView)
        // The filter list must be shown and have its second row laid out before that row can be
        // tapped.
        waitFor { filters.isShown && filters.findViewHolderForAdapterPosition(1) != null }
        posterView.tapItem(R.id.recyclerView, 1) // black and white
        picture = posterView.poster()
        val grey = picture.getPixel(slots[0][0], slots[0][2])
        // A grey pixel has equal red and green; requiring that it is also no longer near red tells
        // the filtered pixel apart from the red source.
        assertTrue("layer 0 turned grey", Color.red(grey) == Color.green(grey) && !near(Color.RED, grey))
        assertTrue("the other layers keep their colours", picture.shows(1, Color.GREEN, Color.YELLOW) && picture.shows(2, Color.CYAN, Color.MAGENTA))

        poster.findViewById<View>(R.id.tv_save).performClick()
        waitFor { poster.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(poster).resultCode)
        // Only the saved poster matches this name pattern; single fails if no file, or more than
        // one, matches.
        val saved = cameraDir().listFiles()!!.single { it.name.startsWith("picsew_") && it.name.endsWith(".png") }
        val written = BitmapFactory.decodeFile(saved.path)
        // The written file must carry, at the same point, the grey read from the view, so the save
        // keeps the filter.
        assertTrue("the saved poster shows the filtered layer", near(grey, written.getPixel(slots[0][0], slots[0][2])))
    }
}
