@file:JvmName("TipUpdateDialogKt")

package com.zaltabex.module_host.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's store listing. NEW_TASK allows starting it from a non-Activity context. On a
 * device with no app for store links nothing opens.
 */
fun Context.actionToAppMarket(){
    val uri: Uri = Uri.parse("market://details?id=${packageName}")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}
