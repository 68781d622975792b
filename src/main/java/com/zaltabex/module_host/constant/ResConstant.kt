/*
 * Module-wide mutable lists of resource items and class image ids.
 */
package com.zaltabex.module_host.constant

import com.zaltabex.module_host.entity.ItemData

val allResItems = arrayListOf<ItemData>()

val allClassImages = arrayListOf<Int>(

)
