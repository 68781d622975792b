/*
 * Builds an animated GIF from the picked image files and writes it into the camera directory. It
 * then has the media scanner index the file, and reports the saved path through gifPathLiveData.
 * If any step fails, it posts a text to messageLiveData instead. HomeFragment observes both to
 * close its progress dialog.
 */
package com.telsatro.picsew.ui.home

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telsatro.picsew.base.BaseViewModel
import com.telsatro.picsew.extension.getCameraDir
import com.telsatro.picsew.ui.home.gifencoder.AnimatedGifEncoder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(private val context: Context) : BaseViewModel() {

    /**
     * Holds the absolute path of the last saved GIF; HomeFragment resets it to null after showing
     * it.
     */
    val gifPathLiveData = MutableLiveData<String>()

    // Decoding, encoding and writing run on the IO dispatcher, off the main thread.
    fun obtainGif(paths: List<String>) = viewModelScope.launch(handler + Dispatchers.IO) {
        // An exception from decoding, encoding or writing becomes a failure result here and is
        // reported as a message.
        val result = runCatching {
            val byteArrayOutputStream = ByteArrayOutputStream()

            val encoder = AnimatedGifEncoder()
            encoder.setDelay(500)
            encoder.setRepeat(0)
            encoder.start(byteArrayOutputStream)

            // Frames are added in the order the paths were picked, so ten picks give ten frames.
            for (path in paths) {
                val bitmap = BitmapFactory.decodeFile(path)
                encoder.addFrame(bitmap)
                // Each bitmap is recycled right after it is added, so only one decoded image is
                // held at a time.
                bitmap.recycle()
            }
            encoder.finish()

            // The millisecond timestamp in the name keeps successive GIFs from overwriting each
            // other.
            val gifPath = File(getCameraDir(context) + "/picsew_${System.currentTimeMillis()}.gif")
            gifPath.createNewFile()
            FileOutputStream(gifPath).use { byteArrayOutputStream.writeTo(it) }
            byteArrayOutputStream.close()
            gifPath.absolutePath
        }
        if (result.isFailure) messageLiveData.postValue("制作GIF出现问题...")
        if (result.isSuccess) {
            val path = result.getOrThrow()
            // The file is scanned so that gallery apps can see it; the path is posted afterwards
            // either way.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(path),
                arrayOf("image/gif"),
                null
            )
            gifPathLiveData.postValue(path)
        }
    }

}
