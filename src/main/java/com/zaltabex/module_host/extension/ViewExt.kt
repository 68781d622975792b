package com.zaltabex.module_host.extension

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Hidden but still taking its place in the layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()
