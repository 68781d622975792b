/*
 * Loads video lists and video details through VideoService and keeps the user's collection and
 * browsing history. The two network calls run in viewModelScope, post to LiveData only when the
 * response code is 200, and send any thrown exception to the logging handler. Collection and
 * history are lists of ItemData stored with Paper under the keys "collection" and "history". Each
 * change reads the stored list, looks up the pid in allResItems, gives the item a random image
 * from allClassImages, and writes the whole list back.
 */
package com.zaltabex.module_host.ui.video

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltabex.module_host.api.VideoService
import com.zaltabex.module_host.constant.HOTSX
import com.zaltabex.module_host.constant.allClassImages
import com.zaltabex.module_host.constant.allResItems
import com.zaltabex.module_host.entity.ItemData
import com.zaltabex.module_host.entity.VideoData
import com.zaltabex.module_host.entity.VideoListData
import io.paperdb.Paper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoViewModel(private val api: VideoService) : ViewModel() {


    /**
     * Filled from search_lists of a successful list response; postValue lets the coroutine set it
     * from any thread.
     */
    val videosList: MutableLiveData<List<VideoListData.VideoDetail>> =
        MutableLiveData()

    val video: MutableLiveData<VideoData> = MutableLiveData()

    // A failed request is logged and posts nothing.
    private val handler = CoroutineExceptionHandler { _, exception -> Log.e(HOTSX, exception.toString()) }

    /**
     *  获取视频列表
     */
    fun obtainVideoList(pid: String): Job = viewModelScope.launch(handler) {
        val data = api.getVideoList(pid)
        // Any other code posts nothing, so observers keep whatever value they last had.
        if (data.code == 200) {
            videosList.postValue(data.data.search_lists)
        }
    }

    /**
     *  获取视频详情
     */
    fun obtainVideoDetail(vid: String): Job = viewModelScope.launch(handler) {
        val data = api.getVideoUrl(vid)
        if (data.code == 200) {
            video.postValue(data)
        }
    }

    /**
     *  收藏/取消收藏
     */
    fun collection(isCollect: Boolean, pid: String): Job = viewModelScope.launch {
        // Starts from the stored list, or from an empty one if the key was never written.
        val collectionList =
            Paper.book().read<List<ItemData>>("collection", arrayListOf())!!
                .toMutableList()
        // If the pid is not in allResItems, nothing is read or written further.
        val data = allResItems.find { it.pid == pid }
        data?.let {
            if (isCollect) {
                // Sets imageRes on the shared element of allResItems, so anyone holding that item
                // sees the new image.
                data.imageRes = allClassImages.random()
                // No duplicate check: collecting the same pid twice stores it twice, and
                // uncollecting removes every copy.
                collectionList.add(data)
            } else {
                collectionList.removeAll { it.pid == data.pid }
            }
            // Overwrites the whole stored list with the edited copy.
            Paper.book().write("collection", collectionList)
        }
    }

    /**
     *  记录浏览历史
     */
    fun history(pid: String) = viewModelScope.launch {

        val histroyList =
            Paper.book().read<List<ItemData>>("history", arrayListOf())!!
                .toMutableList()

        val data = allResItems.find { it.pid == pid }

        data?.let {
            // A pid that is already recorded keeps its place and image, and the list is not
            // written again.
            val find = histroyList.find { it.pid == pid }
            if (find == null) {
                data.imageRes = allClassImages.random()
                histroyList.add(data)
                Paper.book().write("history", histroyList)
            }

        }

    }


}
