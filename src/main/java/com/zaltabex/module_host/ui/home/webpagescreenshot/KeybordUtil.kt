package com.zaltabex.module_host.ui.home.webpagescreenshot

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeybordUtil {

    /**
     * Hides the soft keyboard of the activity's focused view, or of its window when nothing has
     * focus.
     */
    @JvmStatic
    fun hideKeybord(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: activity.window.decorView
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
