/*
 * Covers three features. Making a GIF from the home model is checked for where the file lands, its
 * header and loop block, each frame's colours and delay, and a failed input. Two video requests
 * are awaited and must leave both LiveData values null. The collection screen must list what Paper
 * holds and empty it on clear.
 */
package com.zaltabex.module_host

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zaltabex.module_host.entity.ItemData
import com.zaltabex.module_host.ui.home.HomeViewModel
import com.zaltabex.module_host.ui.video.VideoViewModel
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.w3c.dom.Element
import java.io.File
import javax.imageio.ImageIO
import kotlin.math.abs

class CollectGifTest : AppTest() {

    @Test
    fun obtainGifWritesALoopingGifOfEveryFrame() {
        val model = start().currentFragment().getViewModel<HomeViewModel>()
        val colours = listOf(Color.RED to Color.BLUE, Color.GREEN to Color.YELLOW, Color.WHITE to Color.BLACK)
        // Each 40×30 input has its left colour on x below 20 and its right colour from x 20, so
        // the frame checks sample x 10 and x 30 on row 15.
        val paths = colours.mapIndexed { i, (left, right) -> image("f$i.png", 40, 30, left, right).path }
        // join() waits for the job, and idle() then runs anything it queued on the paused main
        // looper before the LiveData value is read.
        runBlocking { model.obtainGif(paths).join() }
        idle()
        val gif = File(model.gifPathLiveData.value!!)
        assertEquals(cameraDir(), gif.parentFile)
        // A GIF89a file starts with these six header bytes.
        assertEquals("GIF89a", String(gif.readBytes().copyOf(6)))
        // The loop extension with count 0: the GIF repeats forever.
        assertTrue(String(gif.readBytes(), Charsets.ISO_8859_1).contains("NETSCAPE2.0\u0003\u0001\u0000\u0000"))

        // The JVM's own ImageIO decoder reads the file back, independent of the code that wrote
        // it.
        val reader = ImageIO.getImageReadersByFormatName("gif").next()
        reader.input = ImageIO.createImageInputStream(gif)
        // Passing true makes the reader scan the whole stream, so the count covers every frame
        // written.
        assertEquals(3, reader.getNumImages(true))
        colours.forEachIndexed { i, (left, right) ->
            val frame = reader.read(i)
            assertEquals(40, frame.width); assertEquals(30, frame.height)
            for ((x, colour) in listOf(10 to left, 30 to right)) {
                val rgb = frame.getRGB(x, 15)
                // Shifts 16, 8 and 0 pick the red, green and blue bytes; each may differ by under
                // 60 (255 decoded as 250 passes), which leaves room for GIF's 256-colour palette.
                assertTrue(listOf(16, 8, 0).all { abs((rgb shr it and 255) - (colour shr it and 255)) < 60 })
            }
            val control = (reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0") as Element)
                .getElementsByTagName("GraphicControlExtension").item(0) as Element
            // The delay is in hundredths of a second, so 50 means half a second per frame.
            assertEquals("50", control.getAttribute("delayTime"))
        }

        // A picture that does not decode makes no file and tells the user.
        runBlocking { model.obtainGif(listOf(paths[0], File(paths[0]).resolveSibling("none.png").path)).join() }
        idle()
        assertEquals("制作GIF出现问题...", model.messageLiveData.value)
        // The folder still holds only the first GIF, so the failed run left no partial file
        // behind.
        assertEquals(listOf(gif), cameraDir().listFiles()!!.toList())
    }

    @Test
    fun videoRequestsThatFailOfflinePostNothingAndDoNotCrash() {
        val model = start().getViewModel<VideoViewModel>()
        val requests = listOf(model.obtainVideoList("1"), model.obtainVideoDetail("1"))
        waitFor { requests.all { it.isCompleted } }
        assertNull(model.videosList.value)
        assertNull(model.video.value)
    }

    @Test
    fun collectShowsTheStoredItemsAndClearEmptiesIt() {
        val activity = start()
        // The items are written before navigating so the collect screen finds them when it is
        // created.
        Paper.book().write("collection", arrayListOf(ItemData("风景", pid = "1"), ItemData("人像", pid = "2")))
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.navigate(R.id.collectFragment)
        val view = activity.currentFragment().requireView()
        idle()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        val hint = view.findViewById<TextView>(R.id.hitTextView)
        // Each row's second child is read as its title TextView.
        assertEquals(listOf("风景", "人像"), (0 until list.childCount).map {
            ((list.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString()
        })
        assertEquals(View.GONE, hint.visibility)

        view.findViewById<View>(R.id.clearFlaButton).performClick()
        idle()
        assertEquals(0, list.childCount)
        assertEquals(View.VISIBLE, hint.visibility)
        // After clearing, the key reads back as null, not as an empty list.
        assertNull(Paper.book().read<List<ItemData>>("collection"))
    }
}
