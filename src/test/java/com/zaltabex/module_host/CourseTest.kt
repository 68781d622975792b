/*
 * Tests the works tab. Only files named like picsew_1.png are listed, so holiday.jpg is left out.
 * Videos get a play overlay. Tapping an image previews it, and tapping a video starts a player
 * that stops when back is pressed.
 */
package com.zaltabex.module_host

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaltabex.module_host.recycler.RecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class CourseTest : AppTest() {

    @Test
    fun worksTabListsTheSavesWithOverlaysAndPreviewsAnImage() {
        val activity = start()
        val png = image("in.png", 40, 30).copyTo(cameraDir().resolve("picsew_1.png"))
        // The file holds 64 zero bytes, which is enough for it to be listed and for the player to
        // reach the preparing state.
        val mp4 = cameraDir().resolve("picsew_2.mp4").apply { writeBytes(ByteArray(64)) }
        cameraDir().resolve("holiday.jpg").writeBytes(png.readBytes())

        activity.findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.courseFragment
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter holds plain path strings; its generic type is not checked at runtime, hence
        // the suppression.
        @Suppress("UNCHECKED_CAST") val items = (list.adapter as RecyclerAdapter<String>).dataList
        // The paths are compared as sets, so the listing order does not matter.
        assertEquals(setOf(png.path, mp4.path), items.toSet())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.hitTextView).visibility)

        fun overlay(file: java.io.File) = list.findViewHolderForAdapterPosition(items.indexOf(file.path))!!
            .itemView.findViewById<ImageView>(R.id.topImage)
        assertEquals(View.GONE, overlay(png).visibility)
        assertEquals(View.VISIBLE, overlay(mp4).visibility)
        // Drawables inflated from the same resource share a constant state, so this checks which
        // resource is shown rather than which instance.
        assertEquals(activity.getDrawable(R.drawable.ic_play_circle_filled_black)!!.constantState,
            overlay(mp4).drawable.constantState)

        activity.tapItem(R.id.recyclerView, items.indexOf(png.path))
        assertEquals(R.id.previewFragment, activity.destinationId())
        val shown = activity.findViewById<ImageView>(R.id.imageView)
        // The preview image loads asynchronously, so the main looper is run until a drawable
        // appears.
        waitFor { shown.drawable != null }
        assertEquals(View.VISIBLE, shown.visibility)
        val bitmap: Bitmap = (shown.drawable as BitmapDrawable).bitmap
        assertNotNull(bitmap)
        // The samples sit near both edges on the middle row, so they hold even if the preview is
        // scaled.
        assertEquals(Color.RED, bitmap.getPixel(2, bitmap.height / 2))
        assertEquals(Color.BLUE, bitmap.getPixel(bitmap.width - 3, bitmap.height / 2))

        // A video preview left with back stops its player.
        activity.onBackPressed()
        activity.tapItem(R.id.recyclerView, items.indexOf(mp4.path))
        val player = activity.findViewById<JzvdStd>(R.id.jzvdStd)
        // Tapping the video starts its player at once, before any frame could have been decoded.
        assertEquals(Jzvd.STATE_PREPARING, player.state)
        activity.onBackPressed()
        idle()
        assertEquals(R.id.courseFragment, activity.destinationId())
        // Back returns to the works tab and resets the player to its idle state.
        assertEquals(Jzvd.STATE_NORMAL, player.state)
    }
}
