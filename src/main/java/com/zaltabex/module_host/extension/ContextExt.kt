package com.zaltabex.module_host.extension

import android.content.Context
import android.os.Environment
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zaltabex.module_host.databinding.ToolbarCustomBinding
import java.io.File

/**
 * Every saved picture and video starts with this, which is how the works list finds them.
 */
private const val SAVE_PREFIX = "picsew_"

/**
 * DCIM/Camera on the shared storage, created when missing; every save of the app goes here.
 */
fun Context.getCameraDir(): String {
    val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
    if (!dir.exists()) dir.mkdirs()
    return dir.absolutePath
}

/**
 * A new file in the camera folder, named like the other saves: picsew_<time>.<ext>.
 */
fun Context.createFile(ext: String): File =
    File(getCameraDir(), "$SAVE_PREFIX${System.currentTimeMillis()}.$ext")

/**
 * Moves a finished file into the camera folder under a save name that keeps its extension, and
 * returns the new path. Throws when the file cannot be moved.
 */
fun Context.moveFile(path: String): String {
    val source = File(path)
    require(source.isFile) { "no file at $path" }
    val target = createFile(source.extension.ifEmpty { "mp4" })
    if (!source.renameTo(target)) {
        // renameTo fails across file systems (app cache to shared storage), so copy instead.
        source.copyTo(target, overwrite = true)
        source.delete()
    }
    return target.absolutePath
}

/**
 * The path as a user finds it on the phone: the shared-storage root is named, not spelled out.
 */
fun String.toReadPath(): String {
    // The root that holds DCIM, the same one getCameraDir() builds on.
    val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).parentFile?.absolutePath ?: return this
    return if (startsWith(root)) "手机存储" + removePrefix(root) else this
}

fun Context.dp2px(dpValue: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.displayMetrics)

fun Context.statusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Fragment.statusHeight(): Int = requireContext().statusBarHeight()

/**
 * The id of the resource [name] of [type] (e.g. "id", "drawable") in this app, 0 when absent.
 */
fun getResouseId(context: Context, name: String, type: String): Int =
    context.resources.getIdentifier(name, type, context.packageName)

/**
 * Fills an included toolbar_custom: title and submit texts in [textColor], optional back icon and
 * background colour, [heightDp] tall below the status bar (the screen draws under it).
 */
fun initCustomToolbar(
    context: Context,
    toolbar: View,
    title: String,
    submitText: String?,
    textColor: Int,
    leftIcon: Int?,
    backgroundColor: Int?,
    heightDp: Float,
    onBack: () -> Unit,
    onSubmit: (() -> Unit)?
) {
    val binding = ToolbarCustomBinding.bind(toolbar)
    val color = ContextCompat.getColor(context, textColor)
    binding.toolbarTitle.text = title
    binding.toolbarTitle.setTextColor(color)
    binding.toolbarSubmit.text = submitText
    binding.toolbarSubmit.setTextColor(color)
    leftIcon?.let { binding.ivLeft.setImageResource(it) }
    backgroundColor?.let { binding.container.setBackgroundColor(ContextCompat.getColor(context, it)) }
    val statusBar = context.statusBarHeight()
    binding.container.layoutParams = binding.container.layoutParams.apply {
        height = context.dp2px(heightDp).toInt() + statusBar
    }
    binding.container.setPadding(binding.container.paddingLeft, statusBar, binding.container.paddingRight, binding.container.paddingBottom)
    binding.toolbarBack.setOnClickListener { onBack() }
    binding.toolbarSubmit.setOnClickListener { onSubmit?.invoke() }
}
