/*
 * Holds one video entry: fixed number and vid, plus editable title, subTitle and textColor
 * strings.
 */
package com.zaltabex.module_host.ui.video

data class VideoItem(
    val number: String,
    var title: String,
    var subTitle: String,
    var textColor: String,
    val vid: String
)
