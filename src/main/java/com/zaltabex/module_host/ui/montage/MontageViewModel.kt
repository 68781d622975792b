/*
 * Samples preview frames from a video and runs edits on it (rotate, trim, speed change, reverse,
 * audio replacement, joining clips), each in a coroutine on viewModelScope with the shared
 * handler. Results leave only through LiveData: progressLiveData carries percentages, dubedPath
 * the final file path after moveFile, completeLiveData a message for the user, and stateLiveData
 * switches between needMake and makeCompte around most jobs. Every job posts to the same LiveData
 * objects, so jobs that overlap interleave their values.
 */
package com.zaltabex.module_host.ui.montage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zaltabex.module_host.base.BaseViewModel
import com.zaltabex.module_host.extension.moveFile
import com.zaltabex.module_host.extension.toReadPath
import com.lansosdk.videoeditor.AVDecoder
import com.lansosdk.videoeditor.MediaInfo
import com.lansosdk.videoeditor.VideoEditor
import com.lansosdk.videoeditor.VideoOneDo2

import java.nio.IntBuffer

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The context is used for moveFile on each output and to build VideoOneDo2.
 */
class MontageViewModel(private val context: Context) : BaseViewModel() {

    val bitmapsLiveData = MutableLiveData<List<Bitmap>>()

    val dubedPath=MutableLiveData<String>()

    val progressLiveData=MutableLiveData<Int>()

    /**
     * State codes posted to stateLiveData: 0 while a job is running, 1 once it has finished.
     */
    val needMake=0

    val makeCompte=1

    val completeLiveData= MutableLiveData<String>()

    val stateLiveData=MutableLiveData<Int>()

    /**
     * Decodes one frame every duration/10 and posts the list once. For example, 5000 gives page
     * 500, positions 0 to 4500 and ten bitmaps, while 25 gives page 2 and thirteen frames. If the
     * media info fails to prepare or the decoder fails to open, nothing is posted.
     */
    fun initialData(videoPath: String, duration: Long): Job {
        return viewModelScope.launch(handler) {
            val mediaInfo=MediaInfo(videoPath)
            if (!mediaInfo.prepare()){
                return@launch
            }
            val decoderHandle=  AVDecoder.decoderInit(videoPath)
            if (decoderHandle==0L){
                return@launch
            }
            // Holds one int per ARGB pixel of a full frame and is reused for each frame. clear()
            // resets the position so copyPixelsFromBuffer reads from the start.
            val pixelBuffer=IntBuffer.allocate(mediaInfo.vWidth*mediaInfo.vHeight)
            val page=duration/10
            var position=0L
            val bitmaps= ArrayList<Bitmap>()
            // thumbnails are scaled to a width of 200 px
            val scale=200f/mediaInfo.vWidth
            val matrix=Matrix()
            matrix.postRotate(-mediaInfo.vRotateAngle.toFloat())
            // preScale runs before the rotation, so a frame is shrunk first and then turned by the
            // negative stored angle; a width of 1000 gives scale = 0.2 and a 200 px-wide result.
            matrix.preScale(scale,scale)
            try {
                while (position<duration){
                    pixelBuffer.clear()
                    AVDecoder.decoderFrame(decoderHandle,position,pixelBuffer.array())
                    // The full-size bitmap is only a temporary. It is recycled after the matrix
                    // makes the small, rotated copy.
                    val newbitmap= Bitmap.createBitmap(mediaInfo.vWidth, mediaInfo.vHeight, Bitmap.Config.ARGB_8888)
                    newbitmap.copyPixelsFromBuffer(pixelBuffer)
                    bitmaps.add( Bitmap.createBitmap(newbitmap,0,0,mediaInfo.vWidth,mediaInfo.vHeight,matrix,false))
                    newbitmap.recycle()
                    position+=page
                }
            } finally {
                // The decoder is released once the thumbnails are read, or when reading fails.
                AVDecoder.decoderRelease(decoderHandle)
            }
            bitmapsLiveData.postValue(bitmaps)
        }
    }

    /**
     * Runs only the edits that are needed, in the fixed order rotate, cut, speed. Each output goes
     * through moveFile and becomes the input of the next step. An angle of 0 or 360 counts as no
     * rotation, trimming runs only when duration < max, and a speed of 1 means no change. With no
     * edit, it posts a message and stops.
     */
    fun obtainSaveVideo(videoPath: String, angle: Int, clipStart: Long, duration: Long,
                              max: Long, speed: Float): Job {
        return viewModelScope.launch(handler) {
            val videoEditor=VideoEditor()
            val progressList= arrayListOf<Boolean>(angle !in arrayOf(0, 360),
                duration<max, speed!=1f)
            val counts=progressList.count { it }
            if (counts==0){
                messageLiveData.postValue("视频未编辑...")
                return@launch
            }
            // each edit step reports 0..100, combined into one overall percentage
            var currentProgress=0
            val totalProgress=counts*100
            var path=videoPath
            videoEditor.setOnProgressListener { _, i ->
                Log.v("progress","progress:${i}")
                // With two steps, totalProgress is 200. Halfway through the second step,
                // currentProgress is 100 and i is 50, which gives (150/200)*100 = 75%.
                val progress=((currentProgress+i).toFloat()/totalProgress)*100
                Log.v("obtainSaveVideo","progress:${progress}")
                progressLiveData.postValue(progress.toInt())
                if (i>=100){
                    // Reaching 100 closes a step, so the next step's percentages are added on top.
                    currentProgress+=100
                }
            }
            stateLiveData.postValue(needMake)
            // An exception from any step or move ends the whole chain. On failure only the message
            // is posted, and stateLiveData stays at needMake.
            val result= runCatching {
                if (progressList[0]){
                    path=videoEditor.executeRotateAngle(path,angle.toFloat())
                    path= context.moveFile(path)
                }
                if (progressList[1]){
                    path=videoEditor.executeCutVideoExact(path,clipStart.toFloat() ,duration.toFloat())
                    path= context.moveFile(path)
                }
                if (progressList[2]) {
                    path=videoEditor.executeAdjustVideoSpeed(path, speed)
                    path= context.moveFile(path)
                }
                path
            }
            if (result.isFailure){
                completeLiveData.postValue("视频处理出现问题...")
            }

            if (result.isSuccess){
                dubedPath.postValue(result.getOrThrow())
                stateLiveData.postValue(makeCompte)
                completeLiveData.postValue("视频处理成功，文件位置\n${result.getOrThrow().toReadPath()}")
            }
        }
    }

    /**
     * The coroutine ends right after start(), and the outcome arrives later through the listeners.
     * The original track is muted, so the added audio replaces it.
     */
    fun dubAudio(videoPath: String, audioPath: String): Job {
        return viewModelScope.launch(handler) {
            stateLiveData.postValue(needMake)
            val videoOneDo= VideoOneDo2(context, videoPath)
            videoOneDo.setVideoVolume(0f)
            videoOneDo.addAudioLayer(audioPath,true)
            // On error the job is cancelled and the state is still set to makeCompte, so the UI
            // leaves its busy state.
            videoOneDo.setOnVideoOneDoErrorListener { _ ->
                videoOneDo.cancel()
                stateLiveData.postValue(makeCompte)
                completeLiveData.postValue("剪切错误..")
            }
            videoOneDo.setOnVideoOneDoProgressListener { pts, percent ->
                progressLiveData.postValue(percent)
            }
            // Moves the finished file. Both a successful and a failed move post makeCompte first.
            videoOneDo.setOnVideoOneDoCompletedListener { outputSavePath ->
                val result=runCatching {
                    context.moveFile(outputSavePath)
                }
                stateLiveData.postValue(makeCompte)
                if (result.isFailure){
                    completeLiveData.postValue("视频处理出现问题...")
                }
                if (result.isSuccess){
                    dubedPath.postValue(result.getOrThrow())
                    completeLiveData.postValue("视频处理成功，文件位置\n${result.getOrThrow().toReadPath()}")
                }
            }
            videoOneDo.start()
        }
    }

    /**
     * The reverse call sits outside runCatching, so an exception there goes to the handler rather
     * than to completeLiveData. Only the move is wrapped.
     */
    fun reverseVideo(path: String): Job {
        return viewModelScope.launch(handler) {
            val videoEditor= VideoEditor()
            stateLiveData.postValue(needMake)
            videoEditor.setOnProgressListener { _, percent ->
                progressLiveData.postValue(percent)
            }
            val reversedPath=videoEditor.executeVideoReverse(path)
            val result= runCatching {
                context.moveFile(reversedPath)
            }
            stateLiveData.postValue(makeCompte)
            if (result.isFailure){
                completeLiveData.postValue("视频处理出现问题...")
            }

            if (result.isSuccess){
                dubedPath.postValue(result.getOrThrow())
                completeLiveData.postValue("视频处理成功，文件位置\n${result.getOrThrow().toReadPath()}")
            }
        }
    }

    /**
     * Joins the given files in list order and posts only progress and a message, never a
     * stateLiveData value. The list is copied into an ArrayList for the editor call.
     */
    fun spliceVideos(otherVideos: List<String>): Job {
        return viewModelScope.launch(handler) {
            val videoEditor=VideoEditor()
            videoEditor.setOnProgressListener { _, percent ->
                progressLiveData.postValue(percent)
            }
            val result= runCatching {
                val newPath=videoEditor.executeConcatDiffentMp4(ArrayList(otherVideos), true)
               context.moveFile(newPath)
            }
            if (result.isFailure){
                completeLiveData.postValue("视频拼接出错...")

            }
            if (result.isSuccess){
                dubedPath.postValue(result.getOrThrow())
                completeLiveData.postValue("视频拼接完成，文件位置\n${result.getOrThrow().toReadPath()}")
            }
        }
    }

}
