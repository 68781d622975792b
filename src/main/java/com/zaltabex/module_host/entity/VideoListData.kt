package com.zaltabex.module_host.entity

/**
 * 视频列表: the getVideos answer, code 200 on success. Defaults give Gson a no-argument
 * constructor, so fields missing from the answer stay empty rather than null.
 */
data class VideoListData(val code: Int = 0, val data: Data = Data()) {

    data class Data(val search_lists: List<VideoDetail> = emptyList())

    data class VideoDetail(val title: String = "", val desc: String = "", val vid: String = "")
}
