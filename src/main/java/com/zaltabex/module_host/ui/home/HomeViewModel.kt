/*
 * Turns image files into an animated GIF and captures a WebView or any other View as a PNG, saving
 * both in the camera directory. Each public method starts a coroutine in viewModelScope and wraps
 * its work in runCatching, so any exception goes to the failure branch. Results come back through
 * LiveData: gifPathLiveData here, and loadingLiveData and messageLiveData from BaseViewModel. The
 * capture path measures with no size limit, lays out, draws into an ARGB_8888 bitmap and
 * compresses on IO. Every saved file is passed to MediaScannerConnection so other apps can find
 * it.
 */
package com.zaltabex.module_host.ui.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.util.Log
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaltabex.module_host.base.BaseViewModel
import com.zaltabex.module_host.extension.getCameraDir
import com.zaltabex.module_host.ui.home.gifencoder.AnimatedGifEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class HomeViewModel(private val context: Context) : BaseViewModel() {
    /**
     * Receives the absolute path of each GIF that was written; nothing is posted when the GIF
     * fails.
     */
    val gifPathLiveData = MutableLiveData<String>()
    /**
     * The whole GIF is encoded into memory first, and a file is created only after finish(), so a
     * failed encode leaves no partial file. Frames keep the list's order. An empty list adds no
     * frames but still writes a file.
     */
    fun obtainGif(paths: List<String>) = viewModelScope.launch(handler) {
        runCatching {
            val bos = ByteArrayOutputStream()
            val gifEncoder = AnimatedGifEncoder()
            gifEncoder.setDelay(500)
            gifEncoder.setRepeat(0)
            gifEncoder.start(bos)
            paths.forEach {
                val bitmap = BitmapFactory.decodeFile(it)
                gifEncoder.addFrame(bitmap)
                // Recycling each frame right after addFrame keeps only one decoded bitmap alive at
                // a time.
                bitmap.recycle()
            }
            gifEncoder.finish()
            // The name comes from the current millisecond. createNewFile returns false if the file
            // already exists, and FileOutputStream then overwrites it.
            File("${context.getCameraDir()}/picsew_${System.currentTimeMillis()}.gif").apply {
                createNewFile()
                FileOutputStream(this).use { bos.writeTo(it) }
                bos.close()
            }.absolutePath
        }.onFailure {
            messageLiveData.postValue("制作GIF出现问题...")
        }.onSuccess {
            // The value here is the absolute path that the apply block returned.
            MediaScannerConnection.scanFile(context, arrayOf(it), arrayOf("image/gif"), null)
            gifPathLiveData.postValue(it)
        }    }
    /**
     * 保存图片
     */
    // The web view is measured and drawn on the main thread; only the file is written on IO.
    fun savePic(webView: WebView, activity: FragmentActivity) = viewModelScope.launch {
        runCatching {
            // Loading is set to true before drawing starts, and both result branches set it back
            // to false.
            loadingLiveData.postValue(true)
            // 告知绘制镜像是什么样子
            webView.measure(
                makeMeasureSpec(0, UNSPECIFIED),
                makeMeasureSpec(0, UNSPECIFIED)
            )
            webView.layout(0, 0, webView.measuredWidth, webView.measuredHeight)
            // 在开启绘制缓存后，创建缓存镜像
            webView.isDrawingCacheEnabled = true
            webView.buildDrawingCache()
            // ARGB_8888 uses 4 bytes per pixel, so 1080 × 5000 needs 21,600,000 bytes. A measured
            // width or height of 0 makes createBitmap throw, which ends in the failure branch.
            val bitmap = Bitmap.createBitmap(
                webView.measuredWidth,
                webView.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmap, 0f, webView.measuredHeight.toFloat(), Paint())
            webView.draw(canvas)
            Log.d("tag", "bigcanvas: width:${canvas.width}---height:${canvas.height}")
            // The block's result, the saved file's absolute path, becomes the value that
            // runCatching returns.
            withContext(Dispatchers.IO) {
                File("${context.getCameraDir()}/picsew_${System.currentTimeMillis()}.png").apply {
                    createNewFile()
                    FileOutputStream(this).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                    }
                }.apply {
                    // 通知回收相关资源
                    bitmap.recycle()
                }.absolutePath
            }
        }.onSuccess {
            // This runs back on the main dispatcher, after withContext has returned.
            loadingLiveData.postValue(false)
            MediaScannerConnection.scanFile(context, arrayOf(it), arrayOf("image/png"), null)
            messageLiveData.postValue("图片已保存到相册")
        }.onFailure {
            loadingLiveData.postValue(false)
            messageLiveData.postValue("图片生成失败...")
        }
    }

    /**
     * 将视图保存为图片
     */
    // The view is measured and drawn on the main thread; only the file is written on IO.
    fun luanchPic(view: View, activity: FragmentActivity) = viewModelScope.launch {
        runCatching {
            loadingLiveData.postValue(true)
            // 告知绘制镜像是什么样子
            view.measure(
                makeMeasureSpec(0, UNSPECIFIED),
                makeMeasureSpec(0, UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // 在开启绘制缓存后，创建缓存镜像
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(bitmap, 0f, view.measuredHeight.toFloat(), Paint())
            view.draw(canvas)
            Log.d("tag", "bigcanvas: width:${canvas.width}---height:${canvas.height}")
            // Like savePic, only the compression and file writing move to the IO dispatcher.
            withContext(Dispatchers.IO) {
                File("${context.getCameraDir()}/picsew_${System.currentTimeMillis()}.png").apply {
                    createNewFile()
                    FileOutputStream(this).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                    }
                }.apply {
                    // 通知回收相关资源
                    bitmap.recycle()
                }.absolutePath
            }
        }.onSuccess {
            loadingLiveData.postValue(false)
            MediaScannerConnection.scanFile(context, arrayOf(it), arrayOf("image/png"), null)
            messageLiveData.postValue("图片已保存到相册")
        }.onFailure {
            loadingLiveData.postValue(false)
            messageLiveData.postValue("图片生成失败...")
        }
    }
}
