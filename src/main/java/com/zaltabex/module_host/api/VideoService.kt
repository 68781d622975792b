/*
 * Declares two Retrofit suspend calls: one fetches a video list for a pid, the other fetches
 * VideoData for a vid.
 */
package com.zaltabex.module_host.api

import com.zaltabex.module_host.entity.VideoData
import com.zaltabex.module_host.entity.VideoListData

import retrofit2.http.GET
import retrofit2.http.Query

interface VideoService {

    @GET("getVideos")
    suspend fun getVideoList(@Query("pid") pid: String): VideoListData

    @GET("getVideoUrl")
    suspend fun getVideoUrl(@Query("vid") vid: String): VideoData

}
