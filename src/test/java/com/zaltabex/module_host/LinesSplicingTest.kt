package com.zaltabex.module_host

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LinesSplicingTest : AppTest() {

    @Test
    fun picksAreSplicedDeletedAddedUpToNineAndSavedAsOnePng() {
        val activity = start(paid = true)
        activity.tapItem(R.id.rcl_home, 2)
        activity.pick(image("a.png", 200, 100, Color.RED, Color.RED), image("b.png", 200, 100, Color.GREEN, Color.GREEN),
            image("c.png", 200, 100, Color.BLUE, Color.BLUE))
        assertEquals(R.id.linesSplicingFragment, activity.destinationId())
        val screen = activity.currentFragment()
        val list = activity.findViewById<RecyclerView>(R.id.lines_splicing_view)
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
        assertNull(shadowOf(activity).nextStartedActivityForResult)

        activity.findViewById<View>(R.id.toolbar_submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" }
        val png = BitmapFactory.decodeFile(cameraDir().listFiles()!!.single().path)
        val dp = activity.resources.displayMetrics.density
        // The first row is 413dp high, the other eight 60dp: red on top, then blue (green was deleted).
        assertEquals(Math.round(413 * dp) + 8 * Math.round(60 * dp), png.height)
        assertEquals(Color.RED, png.getPixel(png.width / 2, Math.round(100 * dp)))
        assertEquals(Color.BLUE, png.getPixel(png.width / 2, Math.round(443 * dp)))
        assertEquals(Color.GRAY, png.getPixel(png.width / 2, Math.round(503 * dp)))
    }
}
