/*
 * Robolectric tests of the stitching tool, opened as sheet tool 2. The first test picks two images
 * and checks the saved file: it takes the first image's width, each image is scaled to that width
 * and stacked top to bottom, and its pixels are sampled away from colour seams. The second test
 * checks two cases: an unpaid user starts no picker, and a single picked image gives a toast and
 * leaves the app on home.
 */
package com.zaltabex.module_host

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PictureTest : AppTest() {

    @Test
    fun stitchesTheImagesTopToBottomAtTheFirstWidth() {
        val activity = start(paid = true)
        val first = image("first.png", 200, 100, Color.RED, Color.BLUE)
        val second = image("second.png", 100, 150, Color.GREEN, Color.YELLOW)
        activity.openSheetTool(2)
        activity.pick(first, second)
        assertEquals(R.id.pictureFragment, activity.destinationId())
        waitFor { ShadowToast.getTextOfLatestToast() == "图片已保存至相册..." }

        val out = BitmapFactory.decodeFile(cameraDir().listFiles()!!.single().path)
        assertEquals(200, out.width)
        // The second image, 100x150, is scaled by 200 / 100 = 2 to 200x300, so the output is 100 +
        // 300 = 400 pixels tall.
        assertEquals(100 + 150 * 2, out.height)
        // Each part, away from its colour seam, holds its source's pixels scaled to the width.
        val parts = listOf(BitmapFactory.decodeFile(first.path) to 0, BitmapFactory.decodeFile(second.path) to 100)
        for ((source, top) in parts) {
            // Maps output pixels back to source pixels: for the second image 100 / 200 = 0.5, so
            // output x 60 reads source x 30.
            val scale = source.width / 200f
            // Each part is sampled 5 pixels inside its top and its bottom: for the first part at y
            // 95 (100 / 1 − 5), for the second at y 295 (150 / 0.5 − 5).
            for (x in listOf(5, 60, 90, 110, 140, 195)) for (y in listOf(5, (source.height / scale).toInt() - 5)) {
                assertEquals(source.getPixel((x * scale).toInt(), (y * scale).toInt()), out.getPixel(x, top + y))
            }
        }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.hitText).visibility)
    }

    @Test
    fun stitchingNeedsAPaidUserAndTwoImages() {
        val activity = start()
        activity.openSheetTool(2)
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        // Setting the paid flag directly lets the next tap pass the check that blocked the first
        // one, without restarting the activity.
        com.zaltabex.libbasecoreui.baseswitch.PublicFunction.paid = true
        activity.tapItem(R.id.rcl_bottom_sheet, 2)
        activity.pick(image("only.png", 200, 100))
        assertEquals("最少选择2张图片", ShadowToast.getTextOfLatestToast())
        // Fewer than two images keeps the app on home instead of moving to the picture screen.
        assertEquals(R.id.homeFragment, activity.destinationId())
    }
}
