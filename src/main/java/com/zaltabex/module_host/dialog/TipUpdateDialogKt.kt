@file:JvmName("TipUpdateDialogKt")

package com.zaltabex.module_host.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens this app's store listing. NEW_TASK allows starting it from a non-Activity context.
 */
fun Context.actionToAppMarket(){
    val uri: Uri = Uri.parse("market://details?id=${packageName}")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
