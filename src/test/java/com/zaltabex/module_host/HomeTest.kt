/*
 * Drives the home screen through its tile list under Robolectric. Each test starts the host
 * activity and taps a tile by adapter position. It then checks what follows: the tool bottom sheet
 * and its backdrop, a started screen, a navigation destination, or nothing at all. The `paid`
 * argument to start is what separates the last test, where tile 2 opens no picker, from the paid
 * runs that reach the poster and picture screens.
 */
package com.zaltabex.module_host

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import mydemo.pos.PosterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class HomeTest : AppTest() {

    /** Lets time pass so the sheet settles and lists lay out. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun firstTileOpensTheToolSheetAndATapHidesItWithItsBackdrop() {
        val activity = start()
        val sheet = BottomSheetBehavior.from(activity.findViewById<View>(R.id.cl_bottom_sheet))
        val backdrop = activity.findViewById<View>(R.id.fl_bg)
        // The sheet starts hidden, so the expansion seen below comes from the tile tap alone.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)

        activity.tapItem(R.id.rcl_home, 0); settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        assertEquals(View.VISIBLE, backdrop.visibility)
        // First way to close: tapping the backdrop hides the sheet and sets the backdrop to GONE.
        backdrop.performClick(); settle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        assertEquals(View.GONE, backdrop.visibility)

        activity.tapItem(R.id.rcl_home, 0); settle()
        // Second way to close: a click on the sheet's own root view hides it the same way, so both
        // close paths are covered.
        activity.findViewById<View>(R.id.cl_bottom_sheet).performClick(); settle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.state)
        assertEquals(View.GONE, backdrop.visibility)
    }

    @Test
    fun posterTileHandsThePickedImagesToThePosterScreen() {
        val activity = start(paid = true)
        val images = (1..3).map { image("p$it.png", 40, 30) }
        // Scrolling to position 3 and settling lays out that row so tapItem can find its view
        // holder.
        activity.findViewById<RecyclerView>(R.id.rcl_home).scrollToPosition(3); settle()
        activity.tapItem(R.id.rcl_home, 3)
        activity.pick(*images.toTypedArray())

        val poster = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PosterActivity::class.java.name, poster.component!!.className)
        // The poster screen gets the picked files' paths, in pick order, as the string list extra
        // "paths".
        assertEquals(images.map { it.path }, poster.getStringArrayListExtra("paths"))
    }

    @Test
    fun longPictureToolNeedsTwoImagesThenOpensThePictureScreen() {
        val activity = start(paid = true)
        val a = image("a.png", 40, 30)
        val b = image("b.png", 40, 30, android.graphics.Color.GREEN, android.graphics.Color.YELLOW)

        activity.openSheetTool(2)
        activity.pick(a)
        // One image is under the tool's minimum of two, so a toast refuses it and home stays the
        // destination.
        assertEquals("最少选择2张图片", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeFragment, activity.destinationId())

        activity.openSheetTool(2)
        activity.pick(a, b)
        assertEquals(R.id.pictureFragment, activity.destinationId())
        // The picture fragment gets the paths in pick order under the argument key "path", not the
        // "paths" used by the poster intent.
        assertEquals(listOf(a.path, b.path), activity.currentFragment().requireArguments().getStringArrayList("path"))
    }

    @Test
    fun unpaidUserTapsAPaidTileAndNoPickerOpens() {
        val activity = start(paid = false)
        activity.tapItem(R.id.rcl_home, 2)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(R.id.homeFragment, activity.destinationId())
    }
}
