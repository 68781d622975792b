package com.telsatro.picsew.ui.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaScannerConnection
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telsatro.picsew.base.BaseViewModel
import com.telsatro.picsew.extension.createFile
import kotlinx.coroutines.launch
import java.io.FileOutputStream

/**
 * Stitches several image files into one tall PNG in a coroutine: each file is decoded, scaled to
 * the first image's width and drawn below the previous one on a single ARGB_8888 canvas. The
 * result is written to a new file and handed to the media scanner, and its path is posted to
 * picturePathLiveData. A failure while saving posts a message to messageLiveData instead.
 */
class PictureViewModel(private val context: Context) : BaseViewModel() {

    val picturePathLiveData = MutableLiveData<String>()

    fun obtainLongBitmap(paths: List<String>) =
        viewModelScope.launch(handler) {
            val bitmapList = mutableListOf<Bitmap>().apply {
                paths.forEach { path ->
                    add(BitmapFactory.decodeFile(path))
                }
            }
            // The first image sets the output width; an empty path list makes first() throw here,
            // outside the runCatching below.
            val maxWidth = bitmapList.first().width
            // Heights are summed as floats. For example, width 720 and a 1000x333 image give
            // 239.76, while the drawing loop truncates to 239, so the canvas can be a few pixels
            // taller than what is drawn.
            val proportionalHeights = mutableListOf<Float>().apply {
                bitmapList.forEach { add(maxWidth.toFloat() * it.height / it.width) }
            }
            val bitmap = Bitmap.createBitmap(
                maxWidth,
                proportionalHeights.sum().toInt(),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Stack the images vertically, scaling each one to the first image's width
            var top = 0f
            bitmapList.forEach {
                if (it.width == maxWidth) {
                    canvas.drawBitmap(it, 0f, top, null)
                    top += it.height
                } else {
                    val proportionateHeight =
                        (it.height.toFloat() * maxWidth / it.width).toInt()
                    val matrix = Matrix()
                    matrix.postScale(
                        maxWidth.toFloat() / it.width,
                        proportionateHeight.toFloat() / it.height
                    )
                    // The filtered createBitmap call makes a scaled copy; images already at full
                    // width are drawn directly without one.
                    canvas.drawBitmap(
                        Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true),
                        0f, top, null
                    )
                    top += proportionateHeight
                }
            }
            val result =
                runCatching {
                    val file = context.createFile("png")
                    val fos = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.close()
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(file.path),
                        arrayOf("image/png"),
                        null
                    )
                    file.path
                }
            if (result.isFailure) messageLiveData.postValue("图片拼接失败...")
            if (result.isSuccess) picturePathLiveData.postValue(result.getOrThrow())
        }
}
