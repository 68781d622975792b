/*
 * Immutable list item model; only imageRes can be reassigned after construction.
 */
package com.zaltabex.module_host.entity

data class ItemData(val title: String, val subTitle: String = "", var imageRes: Int = 0, val rating: Float=5f, val pid: String="",val url: String="")
