/*
 * Runs a montage screen's video work on viewModelScope: it reads thumbnail frames, rotates, cuts
 * or speeds up a clip, replaces its audio, reverses it and joins videos. Each public method
 * launches a coroutine with the shared handler and returns its Job. Results come back only through
 * the LiveData fields. The screen gets progress percentages, a result message on completeLiveData,
 * and state codes needMake when work starts and makeCompte when it ends. A successful edit passes
 * the library's output through moveFile and posts the moved path to dubedPath, so that path can
 * feed the next call.
 */
package com.telsatro.picsew.ui.montage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telsatro.picsew.base.BaseViewModel
import com.telsatro.picsew.extension.moveFile
import com.telsatro.picsew.extension.toReadPath
import com.lansosdk.videoeditor.AVDecoder
import com.lansosdk.videoeditor.MediaInfo
import com.lansosdk.videoeditor.VideoEditor
import com.lansosdk.videoeditor.VideoOneDo2

import java.nio.IntBuffer

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MontageViewModel(private val context: Context) : BaseViewModel() {

    /**
     * State code posted to stateLiveData when a job starts; only this class can reassign it.
     */
    var needMake = 0
        private set

    val bitmapsLiveData = MutableLiveData<List<Bitmap>>()
    val dubedPath = MutableLiveData<String>()
    val progressLiveData = MutableLiveData<Int>()
    val completeLiveData = MutableLiveData<String>()
    val stateLiveData = MutableLiveData<Int>()
    /**
     * State code posted to stateLiveData when a job has finished.
     */
    val makeCompte = 1

    /**
     * Samples frames every duration/10 from 0 while the position stays below duration. For
     * duration 10000 that is positions 0, 1000, …, 9000, which gives ten thumbnails. If the media
     * info or the decoder fails to open, it returns early and posts nothing.
     */
    fun initialData(videoPath: String, duration: Long): Job {
        return viewModelScope.launch(handler) {

            val mediaInfo = MediaInfo(videoPath)
            if (!mediaInfo.prepare()) return@launch

            val decoder: Long = AVDecoder.decoderInit(videoPath)
            if (decoder == 0L) return@launch

            // Holds one int per pixel of a full-size frame, and the decoder writes into its
            // backing array.
            val intBuffer = IntBuffer.allocate(mediaInfo.vWidth * mediaInfo.vHeight)
            val millis = duration / 10

            val bitmaps = arrayListOf<Bitmap>()
            run {
                // Frames are shrunk to 200 px wide, so a 1080-wide video gives a scale of about
                // 0.185. preScale makes the scaling happen before the rotation, which turns by the
                // negative of the stream's rotation angle.
                val scale = 200f / mediaInfo.vWidth
                val matrix = Matrix()
                matrix.postRotate(-mediaInfo.vRotateAngle.toFloat())
                matrix.preScale(scale, scale)

                var count = 0L
                try {
                    while (count < duration) {
                        // Resets the position to 0 so that copyPixelsFromBuffer reads each frame
                        // from the start of the buffer.
                        intBuffer.clear()
                        AVDecoder.decoderFrame(decoder, count, intBuffer.array())
                        val temp = Bitmap.createBitmap(mediaInfo.vWidth, mediaInfo.vHeight,
                                Bitmap.Config.ARGB_8888)
                        temp.copyPixelsFromBuffer(intBuffer)
                        bitmaps.add(
                                Bitmap.createBitmap(temp, 0, 0, mediaInfo.vWidth, mediaInfo.vHeight,
                                        matrix, false))
                        // Frees the full-size frame once its scaled, rotated copy exists.
                        temp.recycle()
                        count += millis
                    }
                } finally {
                    // The decoder is released once the thumbnails are read, or when reading fails.
                    AVDecoder.decoderRelease(decoder)
                }
            }
            bitmapsLiveData.postValue(bitmaps)
        }
    }

    fun obtainSaveVideo(videoPath: String, angle: Int, clipStart: Long, duration: Long, max: Long, speed: Float): Job {
        return viewModelScope.launch(handler) {
            val videoEditor = VideoEditor()
            // The flags are in run order: rotate unless the angle is 0 or 360, cut when the kept
            // duration is shorter than max, and change speed when speed isn't 1.
            val array = arrayOf(angle !in arrayOf(0, 360) , duration < max, speed != 1f)
            val count = array.count { it }
            // When there is nothing to do, only a message is posted and no state code is sent.
            if (count == 0) {
                messageLiveData.postValue("视频未编辑...")
                return@launch
            }
            var baseProgress = 0
            // Each step reports 0..100; overall progress spans all steps
            videoEditor.setOnProgressListener { _, progress ->
                Log.v("progress", "progress:$progress")
                // baseProgress grows by 100 each time a step reports 100. With two steps and the
                // second at 50, the result is (100+50)/200*100 = 75.
                val result = ((baseProgress + progress) / (count * 100).toFloat()) * 100
                Log.v("obtainSaveVideo", "progress:$result")
                progressLiveData.postValue(result.toInt())
                if (progress >= 100) {
                    baseProgress += 100
                }
            }
            stateLiveData.postValue(needMake)
            val result: kotlin.Result<String> = kotlin.runCatching {
                // Each enabled step reads the previous step's moved output, so the rotate, cut,
                // speed order decides what each step works on.
                var tempPath = videoPath
                if (array[0]) {
                    val rotatePath = videoEditor.executeRotateAngle(tempPath, angle.toFloat())
                    tempPath = moveFile(context, rotatePath)
                }
                if (array[1]) {
                    val cutPath = videoEditor.executeCutVideoExact(tempPath, clipStart.toFloat(), duration.toFloat())
                    tempPath = moveFile(context, cutPath)
                }
                if (array[2]) {
                    val speedPath = videoEditor.executeAdjustVideoSpeed(tempPath, speed)
                    tempPath = moveFile(context, speedPath)
                }
                tempPath
            }
            // Exceptions from any step or move are caught by runCatching; only the success branch
            // posts makeCompte.
            if (result.isFailure) {
                completeLiveData.postValue("视频处理出现问题...")
            }
            if (result.isSuccess) {
                val temp = result.getOrThrow()
                dubedPath.postValue(temp)
                stateLiveData.postValue(makeCompte)
                completeLiveData.postValue("视频处理成功，文件位置\n${temp.toReadPath()}")
            }
        }
    }

    fun dubAudio(videoPath: String, audioPath: String): Job {
        return viewModelScope.launch(handler) {
            stateLiveData.postValue(needMake)
            // Mutes the original track and adds audioPath as an audio layer; all listeners are set
            // before start is called.
            val videoOneDo = VideoOneDo2(context, videoPath)
            videoOneDo.setVideoVolume(0f)
            videoOneDo.addAudioLayer(audioPath, true)
            // On error the job is cancelled, the finished state is posted and an error message
            // follows.
            videoOneDo.setOnVideoOneDoErrorListener {
                videoOneDo.cancel()
                stateLiveData.postValue(makeCompte)
                completeLiveData.postValue("剪切错误..")
            }
            videoOneDo.setOnVideoOneDoProgressListener { _, progress ->
                progressLiveData.postValue(progress)
            }
            videoOneDo.setOnVideoOneDoCompletedListener {
                // moveFile runs inside runCatching, so a failed move becomes a failure message
                // instead of escaping the listener.
                val result = kotlin.runCatching { moveFile(context, it) }
                stateLiveData.postValue(makeCompte)
                if (result.isFailure) {
                    completeLiveData.postValue("视频处理出现问题...")
                }
                if (result.isSuccess) {
                    val temp = result.getOrThrow()
                    dubedPath.postValue(temp)
                    completeLiveData.postValue("视频处理成功，文件位置\n${temp.toReadPath()}")
                }
            }
            videoOneDo.start()
        }
    }

    fun reverseVideo(path: String): Job {
        return viewModelScope.launch(handler) {
            val videoEditor = VideoEditor()
            stateLiveData.postValue(needMake)
            videoEditor.setOnProgressListener { _, progress ->
                progressLiveData.postValue(progress)
            }
            // This call sits outside runCatching, so an exception from the reverse itself reaches
            // the coroutine's handler rather than completeLiveData.
            val reversePath = videoEditor.executeVideoReverse(path)
            val result = kotlin.runCatching { moveFile(context, reversePath) }
            stateLiveData.postValue(makeCompte)
            if (result.isFailure) {
                completeLiveData.postValue("视频处理出现问题...")
            }
            if (result.isSuccess) {
                val temp = result.getOrThrow()
                dubedPath.postValue(temp)
                completeLiveData.postValue("视频处理成功，文件位置\n${temp.toReadPath()}")
            }
        }
    }

    fun spliceVideos(otherVideos: List<String>): Job {
        return viewModelScope.launch(handler) {
            val videoEditor = VideoEditor()
            videoEditor.setOnProgressListener { _, progress ->
                progressLiveData.postValue(progress)
            }
            val result = kotlin.runCatching {
                // The inputs are copied into an ArrayList for the library call, and both the join
                // and the move are inside runCatching. This job posts progress and completion
                // only, never a stateLiveData value.
                val spliceVideo = videoEditor.executeConcatDiffentMp4(otherVideos.toCollection(arrayListOf<String>()), true)
                moveFile(context, spliceVideo)
            }
            if (result.isFailure) {
                completeLiveData.postValue("视频拼接出错...")
            }
            if (result.isSuccess) {
                val temp = result.getOrThrow()
                dubedPath.postValue(temp)
                completeLiveData.postValue("视频拼接完成，文件位置\n${temp.toReadPath()}")
            }
        }
    }
}
