/*
 * Runs the video tool from home tile 1 against real media made by the ffmpeg and ffprobe programs,
 * which must be on the test machine's path. clip builds a test-pattern video with a sine audio
 * track, and probe reads duration and stream facts as JSON. openMontage waits for the
 * ten-thumbnail strip. awaitResult waits for the progress dialog to name the saved file, checks
 * that the file is in the camera folder, and closes the dialog with back. The tests cover rotation
 * with double speed, a reverse that survives activity recreation, and reverse, splice and dub in
 * sequence.
 */
package com.zaltabex.module_host

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.model.MediaFile
import com.lansosdk.videoeditor.AVDecoder
import com.zaltabex.module_host.ui.montage.ProgressDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class MontageTest : AppTest() {

    /** Runs ffmpeg with [args] into the cache file [name]. */
    private fun ffmpeg(name: String, vararg args: String): File {
        val out = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // -y overwrites an earlier output of the same name and -v error prints only errors; the
        // output path goes last, after the caller's arguments, and inheritIO sends ffmpeg's
        // messages to the test log.
        val process = ProcessBuilder(listOf("ffmpeg", "-y", "-v", "error") + args + out.path).inheritIO().start()
        // A non-zero exit fails the test before an absent or partial file is used.
        assertEquals(0, process.waitFor())
        return out
    }

    /**
     * Two lavfi inputs, a testsrc pattern at 10 fps and a sine tone, are encoded as H.264 and AAC;
     * -shortest ends at the shorter stream, so both last the given seconds.
     */
    private fun clip(name: String, size: String, seconds: Int) = ffmpeg(name, "-f", "lavfi", "-i", "testsrc=size=$size:rate=10",
        "-f", "lavfi", "-i", "sine", "-t", "$seconds", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest")

    /**
     * Asks only for the format duration and each stream's type, size, sample rate and channel
     * count, printed as JSON.
     */
    private fun probe(file: File): JSONObject = JSONObject(ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
        "format=duration:stream=codec_type,width,height,sample_rate,channels", "-of", "json", file.path)
        .start().inputStream.bufferedReader().readText())

    /**
     * ffprobe gives the duration as a string such as "2.000000", hence the parse.
     */
    private fun JSONObject.duration() = getJSONObject("format").getString("duration").toDouble()

    /**
     * Returns the first stream of the given codec type, or null when the file has none, which the
     * audio checks rely on.
     */
    private fun JSONObject.stream(type: String): JSONObject? = getJSONArray("streams").let { streams ->
        (0 until streams.length()).map { streams.getJSONObject(it) }.firstOrNull { it.getString("codec_type") == type }
    }

    /** Opens the video screen from home tile 1 with [video] and waits for the ten thumbnails. */
    private fun AppCompatActivity.openMontage(video: File) {
        tapItem(R.id.rcl_home, 1)
        pick(video)
        assertEquals(R.id.montageFragment, destinationId())
        val strip = findViewById<RecyclerView>(R.id.bitmapRecyclerView)
        // The strip is done once it holds ten thumbnails; the edits below start only after that.
        waitFor(60) { strip.adapter?.itemCount == 10 }
    }

    /** Waits for the progress dialog to name the result, closes it as the user would, and returns the file. */
    private fun AppCompatActivity.awaitResult(): File {
        var done: TextView? = null
        waitFor(90) {
            val dialog = currentFragment().childFragmentManager.fragments.filterIsInstance<ProgressDialog>().firstOrNull()
            // Only a visible completion text counts, since the dialog exists earlier while still
            // showing progress.
            done = dialog?.view?.findViewById<TextView>(R.id.completeTextView)?.takeIf { it.visibility == View.VISIBLE }
            done != null
        }
        val text = done!!.text.toString()
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).parentFile!!
        // The path after the storage label 手机存储 is resolved against the parent of the public DCIM
        // folder; if the label is absent the name becomes "?" and the assertion fails, printing
        // the text.
        val file = File(root, text.substringAfter("手机存储", "?"))
        assertTrue(text, file.isFile && file.parentFile == cameraDir())
        // Closes the dialog through its back handling, as a user would; single also requires that
        // only one progress dialog is present.
        currentFragment().childFragmentManager.fragments.filterIsInstance<ProgressDialog>().single().dialog!!.onBackPressed()
        idle()
        return file
    }

    @Test
    fun saveTurnsTheVideoAndDoublesItsSpeedIntoTheCameraFolder() {
        val activity = start(paid = true)
        activity.openMontage(clip("in.mp4", "160x120", 2))

        // The strip is read and its decoder closed.
        assertEquals(0, (AVDecoder::class.java.getDeclaredField("OPEN").apply { isAccessible = true }.get(null) as Map<*, *>).size)

        // 90 on the spin bar and 200 on the speed bar give speed 2.0, as the label shows, and swap
        // width and height in the result.
        activity.findViewById<SeekBar>(R.id.spinSeekBar).progress = 90
        activity.findViewById<SeekBar>(R.id.speedSeekBar).progress = 200
        assertEquals("2.0", activity.findViewById<TextView>(R.id.speedText).text)
        activity.findViewById<View>(R.id.saveText).performClick()

        val saved = probe(activity.awaitResult())
        val video = saved.stream("video")!!
        assertEquals(120, video.getInt("width"))
        assertEquals(160, video.getInt("height"))
        // Double speed turns the 2 s clip into about 1 s.
        assertEquals(1.0, saved.duration(), 0.15)
        assertTrue(saved.stream("audio") != null)
    }

    @Test
    fun aRotationWhileReversingKeepsOneDialogThatGetsTheResult() {
        val first = start(paid = true)
        first.openMontage(clip("in.mp4", "160x120", 2))
        first.findViewById<View>(R.id.upsideText).performClick()
        idle()
        // Recreating while the reverse runs must leave exactly one progress dialog in the new
        // activity, and that dialog still reports the result.
        val activity = launched.recreate().get() as AppCompatActivity
        assertEquals(1, activity.currentFragment().childFragmentManager.fragments.count { it is ProgressDialog })
        assertEquals(2.0, probe(activity.awaitResult()).duration(), 0.15)
    }

    @Test
    fun reverseSpliceAndDubEachGiveTheExpectedVideo() {
        val activity = start(paid = true)
        activity.openMontage(clip("in.mp4", "160x120", 2))

        activity.findViewById<View>(R.id.upsideText).performClick()
        val reversed = probe(activity.awaitResult())
        // Reversing keeps the length, 2 s in and 2 s out, with both video and audio streams.
        assertEquals(2.0, reversed.duration(), 0.15)
        assertTrue(reversed.stream("video") != null && reversed.stream("audio") != null)

        // The reversed video is now the one edited: one more clip of another size is joined after it.
        activity.findViewById<View>(R.id.spliceText).performClick()
        activity.pick(clip("more.mp4", "80x60", 1))
        val spliced = probe(activity.awaitResult())
        // 2 s reversed plus 1 s joined gives 3 s; the output keeps the first clip's 160 width, so
        // the 80×60 clip is fitted to it.
        assertEquals(3.0, spliced.duration(), 0.2)
        assertEquals(160, spliced.stream("video")!!.getInt("width"))
        assertTrue(spliced.stream("audio") != null)

        // The audio picker answers with a mono 22050 Hz track of one second, looped under the three seconds.
        val audio = ffmpeg("dub.m4a", "-f", "lavfi", "-i", "sine=frequency=1000:sample_rate=22050", "-t", "1", "-ac", "1", "-c:a", "aac")
        activity.findViewById<View>(R.id.musicText).performClick()
        idle()
        val picker = shadowOf(activity).nextStartedActivityForResult!!
        assertEquals(FilePickerActivity::class.java.name, picker.intent.component!!.className)
        // Hands the picker's result straight back to the activity, with the dub file wrapped in a
        // MediaFile.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES, arrayListOf(MediaFile(audio.path))))
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val dubbed = probe(activity.awaitResult())
        assertEquals(3.0, dubbed.duration(), 0.2)
        assertEquals(160, dubbed.stream("video")!!.getInt("width"))
        val sound = dubbed.stream("audio")!!
        // The dub track's 22050 Hz rate and single channel carry into the output, while the length
        // stays the video's 3 s.
        assertEquals("22050", sound.getString("sample_rate"))
        assertEquals(1, sound.getInt("channels"))
    }
}
