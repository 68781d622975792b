/*
 * Exercises the splicing screen reached from home tile 2, which stacks picked images as rows of a
 * RecyclerView. Helpers open the screen with flat-coloured 200×100 pictures and read each row's
 * colour by drawing its image view offscreen and sampling one pixel. Other helpers drag a row by
 * its switch handle in sort mode, and delete a selected row through tab 2 and its confirmation
 * dialog. The tests check three things: a confirmed sort survives a later close, a resized row
 * keeps its height when a row above is removed, and the full flow, capped at nine images, saves
 * one PNG whose stripes match the rows.
 */
package com.zaltabex.module_host

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class LinesSplicingTest : AppTest() {

    /** Opens the screen with one picture of each colour, on a screen tall enough to show every row. */
    private fun AppCompatActivity.open(vararg colours: Int): RecyclerView {
        tapItem(R.id.rcl_home, 2)
        // The index gives each file its own name, r0.png, r1.png and so on, so repeated colours
        // still get separate files.
        pick(*colours.mapIndexed { i, c -> image("r$i.png", 200, 100, c, c) }.toTypedArray())
        return findViewById(R.id.lines_splicing_view)
    }

    /**
     * Returns the row's inner image view, not the item view; the `!!` throws if that position is
     * not laid out, hence the tall screen in the tests that read every row.
     */
    private fun RecyclerView.row(position: Int): View =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.imageView)

    /** The colour each row shows, top to bottom. */
    private fun RecyclerView.colours(): List<Int> = (0 until adapter!!.itemCount).map {
        // Draws the row's image view into a fresh bitmap and samples it at the horizontal centre,
        // 10 px from the top.
        val row = row(it)
        Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888).also { b -> row.draw(Canvas(b)) }
            .getPixel(row.width / 2, 10)
    }

    /**
     * Advances the main looper 50 ms so work posted by a touch or click runs before the next step.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun View.touch(action: Int, x: Float, y: Float) {
        // Each event gets the current uptime as both its down time and event time, and is
        // dispatched to this view directly.
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        later()
    }

    /** Presses row [from]'s handle and drags it up onto row [to], as a finger does in sort mode. */
    private fun RecyclerView.drag(from: Int, to: Int) {
        val x = width / 2f
        // The start point is the centre of row `from` in list coordinates, taken from its parent
        // view's top plus half the image height; a parent top of 300 and image height of 100 gives
        // 350.
        val start = row(from).let { (it.parent as View).top + it.height / 2f }
        // The target is a quarter of the way down row `to`, so the dragged row ends in that row's
        // upper half.
        val end = row(to).let { (it.parent as View).top + it.height / 4f }
        touch(MotionEvent.ACTION_DOWN, x, start)
        // The long click on the handle after the down event starts the drag; ten equal moves then
        // carry the finger to the target, with looper time after each.
        findViewHolderForAdapterPosition(from)!!.itemView.findViewById<View>(R.id.btn_switch).performLongClick()
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, x, start + (end - start) * it / 10) }
        touch(MotionEvent.ACTION_UP, x, end)
        later()
    }

    /** Selects row [position] and deletes it, confirming the prompt. */
    private fun AppCompatActivity.delete(list: RecyclerView, position: Int) {
        list.row(position).performClick()
        // Tab 2 is delete; its prompt is looked up by the tag tip_dialog in the screen fragment's
        // child manager.
        tapItem(R.id.rcl_tab, 2)
        (currentFragment().childFragmentManager.findFragmentByTag("tip_dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.btn_yes).performClick()
        later()
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp-xhdpi")
    fun aConfirmedSortIsNotUndoneByALaterClose() {
        val activity = start(paid = true)
        val list = activity.open(Color.RED, Color.GREEN, Color.BLUE)
        // Tab 1 enters sort mode; dragging row 2 onto row 1 puts blue above green.
        activity.tapItem(R.id.rcl_tab, 1)
        list.drag(2, 1)
        assertEquals(listOf(Color.RED, Color.BLUE, Color.GREEN), list.colours())
        // Confirms the sort, deletes red, then enters sort mode again and leaves through close
        // this time.
        activity.findViewById<View>(R.id.btn_correct).performClick()
        activity.delete(list, 0)
        activity.tapItem(R.id.rcl_tab, 1)
        activity.findViewById<View>(R.id.btn_close).performClick()
        later()
        // Close drops only the unconfirmed session, so the confirmed order, minus red, remains.
        assertEquals(listOf(Color.BLUE, Color.GREEN), list.colours())
    }

    @Test
    @Config(qualifiers = "w360dp-h1280dp-xhdpi")
    fun aResizedPictureKeepsItsHeightWhenOneAboveIsDeleted() {
        val activity = start(paid = true)
        val list = activity.open(Color.RED, Color.GREEN, Color.BLUE)
        list.row(2).performClick()
        val slider = activity.findViewById<View>(R.id.range_slider)
        // Dragging the slider from its right end to 80 % of its width changes the selected blue
        // row, which must end taller than the untouched green row.
        slider.touch(MotionEvent.ACTION_DOWN, slider.width - 1f, slider.height / 2f)
        slider.touch(MotionEvent.ACTION_MOVE, slider.width * 0.8f, slider.height / 2f)
        slider.touch(MotionEvent.ACTION_UP, slider.width * 0.8f, slider.height / 2f)
        val resized = list.row(2).height
        assertTrue(resized > list.row(1).height)

        activity.delete(list, 1)
        // Blue now sits at position 1; selecting it again must not reset the height it was given
        // at position 2.
        list.row(1).performClick()
        later()
        assertEquals(listOf(Color.RED, Color.BLUE), list.colours())
        assertEquals(resized, list.row(1).height)
    }

    @Test
    fun picksAreSplicedDeletedAddedUpToNineAndSavedAsOnePng() {
        val activity = start(paid = true)
        activity.tapItem(R.id.rcl_home, 2)
        activity.pick(image("a.png", 200, 100, Color.RED, Color.RED), image("b.png", 200, 100, Color.GREEN, Color.GREEN),
            image("c.png", 200, 100, Color.BLUE, Color.BLUE))
        assertEquals(R.id.linesSplicingFragment, activity.destinationId())
        val screen = activity.currentFragment()
        val list = activity.findViewById<RecyclerView>(R.id.lines_splicing_view)
        // All three picks become rows, in pick order.
        assertEquals(3, list.adapter!!.itemCount)

        // Select the middle row, delete it and confirm.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imageView).performClick()
        activity.tapItem(R.id.rcl_tab, 2)
        (screen.childFragmentManager.findFragmentByTag("tip_dialog") as DialogFragment)
            .requireView().findViewById<View>(R.id.btn_yes).performClick()
        idle()
        assertEquals(2, list.adapter!!.itemCount)

        // Seven more are allowed: of eight offered, seven are taken; then adding is refused.
        activity.tapItem(R.id.rcl_tab, 3)
        activity.pick(*Array(8) { image("g$it.png", 200, 100, Color.GRAY, Color.GRAY) })
        assertEquals(9, list.adapter!!.itemCount)
        activity.tapItem(R.id.rcl_tab, 3)
        assertEquals("最多只能选择9个文件", ShadowToast.getTextOfLatestToast())
        // The refused add starts no picker activity.
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        activity.findViewById<View>(R.id.toolbar_submit).performClick()
        // The save finishes asynchronously; once its confirmation toast appears, the camera folder
        // must hold exactly one file.
        waitFor { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" }
        val png = BitmapFactory.decodeFile(cameraDir().listFiles()!!.single().path)
        val dp = activity.resources.displayMetrics.density
        // The first row is 413dp high, the other eight 60dp: red on top, then blue (green was deleted).
        assertEquals(Math.round(413 * dp) + 8 * Math.round(60 * dp), png.height)
        // 100dp falls in the red first row; 443dp is 30dp into the second row (413 + 30), which is
        // blue; 503dp is 30dp into the third row (473 + 30), the first gray one.
        assertEquals(Color.RED, png.getPixel(png.width / 2, Math.round(100 * dp)))
        assertEquals(Color.BLUE, png.getPixel(png.width / 2, Math.round(443 * dp)))
        assertEquals(Color.GRAY, png.getPixel(png.width / 2, Math.round(503 * dp)))
    }
}
