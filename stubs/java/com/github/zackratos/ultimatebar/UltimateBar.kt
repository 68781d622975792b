/*
 * Stands in for com.github.zackratos.ultimatebar.UltimateBar of the UltimateBar library (no registry
 * serves it): UltimateBar.with(activity).statusDark(dark).create().immersionBar() lays the content
 * under a transparent status bar, with dark status icons when statusDark is true.
 */
package com.github.zackratos.ultimatebar

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

class UltimateBar private constructor(private val activity: Activity, private val statusDark: Boolean) {

    companion object {
        fun with(activity: Activity) = Builder(activity)
    }

    class Builder internal constructor(private val activity: Activity) {
        private var statusDark = false

        fun statusDark(statusDark: Boolean) = apply { this.statusDark = statusDark }

        fun create() = UltimateBar(activity, statusDark)
    }

    @Suppress("DEPRECATION")
    fun immersionBar() {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val decor = window.decorView
        var flags = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        flags = if (statusDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decor.systemUiVisibility = flags
    }
}
