/*
 * Joins several image files vertically into one bitmap as wide as the first image, saves it as a
 * PNG and reports the saved path. obtainLongBitmap does the whole job in one coroutine: it decodes
 * the files, measures the total height and draws each image scaled to the shared width. It then
 * writes the file and notifies the media scanner. A successful save posts the path to
 * picturePathLiveData, and a failed save posts a message to messageLiveData.
 */
package com.zaltabex.module_host.ui.picture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.MediaScannerConnection
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaltabex.module_host.base.BaseViewModel
import com.zaltabex.module_host.extension.createFile
import java.io.FileOutputStream
import kotlinx.coroutines.launch

class PictureViewModel(private val context: Context) : BaseViewModel() {

    //图片路径
    val picturePathLiveData = MutableLiveData<String>()

    //拼图
    fun obtainLongBitmap(paths: List<String>, activity: FragmentActivity) = viewModelScope.launch(handler) {
        //获取多张图
        val pictures = paths.map { BitmapFactory.decodeFile(it) }

        //记录拼接后图片的宽高
        val longWidth = pictures.first().width
        // Each image's height is scaled to the shared width. For example, with a 1080-wide first
        // image, a 540x960 image contributes 960*1080/540 = 1920. An empty list makes first()
        // throw before this line.
        val longHeight = pictures.map { it.height * longWidth.toFloat() / it.width }.sum().toInt()

        //创建长图
        val longBitmap = Bitmap.createBitmap(longWidth, longHeight, Bitmap.Config.ARGB_8888)

        //把图片绘制到长图
        val canvas = Canvas(longBitmap)
        // Running y offset, so each image is drawn directly below the previous one.
        var top = 0F
        pictures.forEach {

            //高度
            val height: Int

            //宽度相同则直接绘制
            if (it.width == longWidth) {
                canvas.drawBitmap(it, 0F, top, null)
                height = it.height
            } else {
                //按比例计算高度
                height = (it.height * longWidth.toFloat() / it.width).toInt()
                //创建矩阵
                val matrix = Matrix().apply {
                    postScale(
                        longWidth / it.width.toFloat(),
                        height / it.height.toFloat()
                    )
                }
                //绘制缩放后的图片
                canvas.drawBitmap(Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true), 0F, top, null)
            }
            // Each image's height is truncated to Int, while longHeight truncates the float sum,
            // so the drawn stack never exceeds the bitmap and may leave a few empty rows at the
            // bottom.
            top += height
        }

        //保存至相册
        runCatching {
            context.createFile("png").let { file ->
                val outputStream = FileOutputStream(file)
                longBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()
                // Scanning registers the new PNG with the media store so it appears in the
                // gallery.
                MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/png"), null)
                file.path
            }
        }.onFailure {
            messageLiveData.postValue("图片拼接失败...")
        }.onSuccess {
            //刷新图片路径
            picturePathLiveData.postValue(it)
        }
    }
}
