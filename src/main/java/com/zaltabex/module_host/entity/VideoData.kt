package com.zaltabex.module_host.entity

/**
 * 类的介绍  视频相关
 */
data class VideoData(val code: Int, val data: String, val msg: String)
