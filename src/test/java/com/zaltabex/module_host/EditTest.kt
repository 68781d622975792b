/*
 * Drives the photo editor, opened from the first tool of the home sheet with a paid user. The
 * first test picks a brush colour, draws a stroke, adds text and saves, then checks pixels of the
 * saved PNG. The second test checks that closing goes straight home without edits and asks to save
 * after a stroke. The start() call leaves the camera folder empty, so any file found there was
 * written by the test.
 */
package com.zaltabex.module_host

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zaltabex.module_host.ui.edit.dialog.PropertiesBSFragment
import com.zaltabex.module_host.ui.edit.dialog.TextEditorDialogFragment
import ja.burhanrashid52.photoeditor.DrawingView
import ja.burhanrashid52.photoeditor.PhotoEditorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class EditTest : AppTest() {

    /** Opens the editor from the home sheet's 图片编辑 tool with [input] and waits for the picture. */
    private fun AppCompatActivity.openEditor(input: File): PhotoEditorView {
        openSheetTool(0)
        // pick() answers the picker the tool opened, which takes the app to the edit screen.
        pick(input)
        assertEquals(R.id.editFragment, destinationId())
        val editor = findViewById<PhotoEditorView>(R.id.photoEditView)
        // The picture loads asynchronously; the height check waits until the view has also been
        // laid out.
        waitFor { editor.source.drawable != null && editor.source.height > 0 }
        return editor
    }

    /** A stroke across the drawing view a quarter down, from a tenth to nine tenths of its width. */
    private fun PhotoEditorView.stroke() {
        // The stroke has to be sent to the DrawingView among the editor's children, since that
        // view is the one that draws.
        val drawing = (0 until childCount).map { getChildAt(it) }.first { it is DrawingView }
        val y = drawing.height / 4f
        val time = SystemClock.uptimeMillis()
        // If the drawing view spans the 720-pixel picture, the points run from x 72 to 648 in
        // steps of 72 at y 180. The first point is DOWN, the ninth is UP and the rest are MOVE,
        // each 10 ms apart.
        val xs = (1..9).map { drawing.width * it / 10f }
        xs.forEachIndexed { i, x ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            drawing.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, x, y, 0))
        }
        idle()
    }

    @Test
    fun drawingAndTextAreSavedAsAPngInTheCameraFolder() {
        // The paid flag gets the test past the purchase gate in front of the editor.
        val activity = start(paid = true)
        val editor = activity.openEditor(image("photo.png", 720, 720))
        val fragment = activity.currentFragment()

        activity.findViewById<View>(R.id.brushText).performClick()
        idle()
        // The brush sheet is a child of the editor fragment; its colour list lives in the sheet's
        // dialog window, not in the activity.
        val sheet = fragment.childFragmentManager.fragments.first { it is PropertiesBSFragment } as PropertiesBSFragment
        sheet.dialog!!.window!!.decorView.tapItem(R.id.rvColors, 5) // green
        editor.stroke()

        activity.findViewById<View>(R.id.textText).performClick()
        idle()
        // The text dialog is looked up by its tag in the activity's fragment manager.
        val textDialog = activity.supportFragmentManager.findFragmentByTag(TextEditorDialogFragment.TAG) as TextEditorDialogFragment
        val dialogView = textDialog.requireView()
        dialogView.findViewById<EditText>(R.id.add_text_edit_text).setText("水印水印")
        dialogView.tapItem(R.id.add_text_color_picker_recycler_view, 4) // yellow
        dialogView.findViewById<View>(R.id.add_text_done_tv).performClick()
        idle()

        activity.findViewById<View>(R.id.saveButton).performClick()
        // Saving finishes off the main thread, so the looper is run until the confirmation toast
        // appears.
        waitFor { ShadowToast.getTextOfLatestToast() == "已保存至相册" }
        // single() fails unless exactly one file was written.
        val saved = cameraDir().listFiles()!!.single()
        val out = BitmapFactory.decodeFile(saved.path)
        // The stroke (green) crosses both halves a quarter down, the text (yellow) sits in the middle,
        // and the rest is the picture as it was.
        assertEquals(Color.GREEN, out.getPixel(180, 180))
        assertEquals(Color.GREEN, out.getPixel(540, 180))
        // The text is searched for across rows 300 to 419 rather than at one pixel, since the
        // glyph pixels can fall anywhere in that band.
        assertTrue((0 until out.width).any { x -> (300 until 420).any { out.getPixel(x, it) == Color.YELLOW } })
        // The lower half is untouched, so it still shows the input's red left half and blue right
        // half.
        assertEquals(Color.RED, out.getPixel(180, 540))
        assertEquals(Color.BLUE, out.getPixel(540, 540))
    }

    @Test
    fun closingAsksToSaveOnlyWhenThereAreEdits() {
        val activity = start(paid = true)
        val input = image("photo.png", 720, 720)
        activity.openEditor(input)
        activity.findViewById<View>(R.id.closeButton).performClick()
        // Without edits, close leaves the editor with no prompt.
        assertEquals(R.id.homeFragment, activity.destinationId())

        val editor = activity.openEditor(input)
        activity.findViewById<View>(R.id.brushText).performClick()
        editor.stroke()
        activity.findViewById<View>(R.id.closeButton).performClick()
        idle()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("有未保存的编辑，需要保存吗？", prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The negative answer keeps the editor open and writes nothing.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(R.id.editFragment, activity.destinationId())
        // listFiles() may return null, so both null and an empty folder pass.
        assertTrue(cameraDir().listFiles().isNullOrEmpty())
    }
}
