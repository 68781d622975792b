/*
 * Tests the multi-grid crop screen, NightActivity, started from the home sheet's second tool. The
 * input is a 300×200 PNG with black side strips and a 3×3 colour grid in its centre square, so any
 * tile pixel can be mapped back to a source colour. Each crop request is answered by building
 * uCrop's activity for real and returning its result. assertTiles then checks which of the sixteen
 * image views are visible and that each shows its square of the crop. The save test compares the
 * written JPEG with the on-screen layout.
 */
package com.zaltabex.module_host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yalantis.ucrop.UCropActivity
import com.zaltabex.module_host.ui.home.night.NightActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.math.abs

class NightTest : AppTest() {

    /** 300×200: black side strips, the centre 200×200 square in 3×3 cells of distinct colours. */
    private fun source(x: Int, y: Int): Int =
        if (x < 50 || x >= 250) Color.BLACK else Color.rgb(20 + 110 * ((x - 50) * 3 / 200), 20 + 110 * (y * 3 / 200), 200)

    private fun grid(): File {
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)
        for (y in 0 until 200) for (x in 0 until 300) bitmap.setPixel(x, y, source(x, y))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "grid.png")
        // PNG keeps the colours exact, so only the crop's scaling can shift them.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun RecyclerView.tap(position: Int) {
        // Idling before the tap lets the list lay out, so the view holder exists.
        idle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Home sheet tool 多格切图 with [file] picked: the screen the app starts. */
    private fun openNight(file: File): NightActivity {
        val main = start(paid = true)
        main.findViewById<RecyclerView>(R.id.rcl_home).tap(0)
        main.findViewById<RecyclerView>(R.id.rcl_bottom_sheet).tap(1)
        main.pick(file)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(NightActivity::class.java.name, intent.component!!.className)
        // Robolectric only records a started activity, so NightActivity is built here from the
        // captured intent and brought to resumed.
        return Robolectric.buildActivity(NightActivity::class.java, intent).setup().get().also { idle() }
    }

    /** Runs the crop NightActivity asked for and hands its answer back. */
    private fun NightActivity.crop() {
        val started = shadowOf(this).nextStartedActivityForResult
        val ucrop = Robolectric.buildActivity(UCropActivity::class.java, started.intent).setup().get()
        // uCrop's own result code and intent are fed back as NightActivity's activity result.
        shadowOf(this).receiveResult(started.intent, shadowOf(ucrop).resultCode, shadowOf(ucrop).resultIntent)
        idle()
    }

    /**
     * Compares red, green and blue separately, each within 40, to allow for scaling and
     * compression; alpha is not compared.
     */
    private fun assertNear(expected: Int, actual: Int) = assertTrue(
        "%08x vs %08x".format(expected, actual),
        listOf(16, 8, 0).all { abs((expected shr it and 255) - (actual shr it and 255)) < 40 })

    /** The visible tiles are [n]×[n] equal squares that, side by side, show the centred crop. */
    private fun NightActivity.assertTiles(n: Int, visible: List<Int>) {
        // The views are found by the names iv_image1 to iv_image16, so index 0 is iv_image1.
        val tiles = (1..16).map { findViewById<ImageView>(resources.getIdentifier("iv_image$it", "id", packageName)) }
        assertEquals(visible, tiles.indices.filter { tiles[it].visibility == View.VISIBLE })
        val bitmaps = visible.map { (tiles[it].drawable as BitmapDrawable).bitmap }
        val size = bitmaps[0].width
        bitmaps.forEachIndexed { i, tile ->
            assertEquals(size, tile.width); assertEquals(size, tile.height)
            for (fx in listOf(0.2, 0.5, 0.8)) for (fy in listOf(0.2, 0.5, 0.8)) {
                val px = (size * fx).toInt(); val py = (size * fy).toInt()
                // The n×n tiles together span the 200-pixel crop, so scale maps tile pixels back
                // to it; with n=3 and 100 px tiles it is 200/300.
                val scale = 200.0 / (n * size)
                // Tile i sits in column i % n and row i / n; its offset plus the pixel, scaled and
                // shifted by 50 into the centre square, gives the source point. With n=3 and 100
                // px tiles, tile 1 at px 50 maps to x = 50 + 150*2/3 = 150.
                val expected = source(50 + ((i % n * size + px) * scale).toInt(), ((i / n * size + py) * scale).toInt())
                assertNear(expected, tile.getPixel(px, py))
            }
        }
    }

    @Test
    fun nineGridCutsTheCropFourRecropsAndSaveWritesTheGrid() {
        val night = openNight(grid())
        night.crop()
        // The visible indices step over every fourth view, so the sixteen views form 4 columns and
        // the 3×3 grid uses the top-left block.
        night.assertTiles(3, listOf(0, 1, 2, 4, 5, 6, 8, 9, 10))

        // image_4 switches to the 2×2 layout and requests a new crop.
        night.findViewById<View>(R.id.image_4).performClick()
        night.crop()
        night.assertTiles(2, listOf(0, 1, 4, 5))

        night.findViewById<View>(R.id.top_right).performClick()
        // Three seconds of looper time let the save finish before the camera folder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val saved = cameraDir().listFiles()!!.single()
        assertTrue(saved.name.endsWith(".jpg"))
        // FF D8 is the JPEG start-of-image marker.
        assertEquals(listOf(0xFF, 0xD8), saved.readBytes().take(2).map { it.toInt() and 255 })
        val layout = night.findViewById<View>(R.id.layout_images)
        val picture = BitmapFactory.decodeFile(saved.path)
        assertEquals(layout.width, picture.width); assertEquals(layout.height, picture.height)
        // The saved picture shows the first tile where the screen shows it.
        var view: View = night.findViewById(R.id.iv_image1)
        var x = view.width / 2; var y = view.height / 2
        // Adds each ancestor's left and top up to layout_images, giving the first tile's centre in
        // layout coordinates, where the saved picture is sampled.
        while (view !== layout) { x += view.left; y += view.top; view = view.parent as View }
        // In the 2×2 crop the first tile's centre maps to source (100, 50): 50 + (s/2)·(200/2s) =
        // 100 across and 50 down.
        assertNear(source(100, 50), picture.getPixel(x, y))
        assertEquals(Activity.RESULT_OK, shadowOf(night).resultCode)
        assertTrue(night.isFinishing)
    }

    @Test
    fun aFileThatIsNoImageStartsNoCrop() {
        val bad = File(grid().parentFile, "bad.png").apply { writeText("not a picture") }
        val night = openNight(bad)
        // A file that does not decode as an image gives a toast and no crop request.
        assertNull(shadowOf(night).nextStartedActivityForResult)
        assertEquals("无法读取图片", ShadowToast.getTextOfLatestToast())
    }
}
