/*
 * Data-binding adapters that map custom XML attributes onto ImageView and TextView setters: a
 * resource image, a parsed color string, a start drawable, a bitmap, and a local file loaded with
 * Glide.
 */
package com.zaltabex.module_host.binding

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide

import java.io.File

@BindingAdapter(value = ["image_src"])
fun setImageSrc(imageView: ImageView, imageRes: Int) {
    imageView.setImageResource(imageRes)
}

@BindingAdapter(value = ["info_textColor"])
fun setTextColor(textView: TextView, color: String) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    textView.setTextColor(Color.parseColor(color))
}

@BindingAdapter(value = ["drawable_start"])
fun setTextDrawableStart(textView: TextView, imageRes: Int) {
    val drawable = textView.context.getDrawable(imageRes)
    drawable?.apply {
        // A compound drawable without bounds draws nothing, so the bounds are set to its minimum
        // size.
        setBounds(0, 0, minimumWidth, minimumHeight)
    }
    textView.setCompoundDrawablesRelative(drawable, null, null, null)
}

@BindingAdapter(value = ["image_bitmap"])
fun setImageBitmap(imageView: ImageView, bitmap: Bitmap) {
    imageView.setImageBitmap(bitmap)
}

@BindingAdapter(value = ["image_glide"])
fun setPreview(imageView: ImageView, path: String) {
    Glide.with(imageView).load(File(path)).into(imageView)
}
