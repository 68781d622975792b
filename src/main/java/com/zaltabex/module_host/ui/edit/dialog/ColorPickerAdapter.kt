/*
 * Shows a fixed set of colour swatches, one per row item, and reports the colour of a tapped
 * swatch through the onColorPicked callback. Each bind builds a fresh round drawable with a grey
 * outline for its position.
 */
package com.zaltabex.module_host.ui.edit.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zaltabex.module_host.databinding.ColorPickerItemListBinding

/**
 * A row of round colour swatches; a tap hands the swatch's colour to onColorPicked.
 */
class ColorPickerAdapter(private val onColorPicked: (colorCode: Int) -> Unit) :
    RecyclerView.Adapter<ColorPickerAdapter.ViewHolder>() {

    /**
     * Twelve entries, so getItemCount is always 12. Position n shows and reports colors[n].
     */
    private val colors = intArrayOf(
        Color.BLACK, Color.WHITE, Color.RED, Color.parseColor("#FF9800"), Color.YELLOW,
        Color.GREEN, Color.parseColor("#009688"), Color.CYAN, Color.BLUE,
        Color.parseColor("#9C27B0"), Color.MAGENTA, Color.GRAY
    )

    class ViewHolder(val binding: ColorPickerItemListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ColorPickerItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = colors.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = colors[position]
        // Two density-independent pixels in device pixels, cut to an int: at density 3.0 the
        // outline is 6 px, and at 1.5 it is 3 px.
        val stroke = (2 * holder.itemView.resources.displayMetrics.density).toInt()
        // A new drawable on every bind, so swatches never share one mutable background and
        // recolour each other.
        holder.binding.colorPickerView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setStroke(stroke, Color.LTGRAY)
        }
        // Replaced on each bind, so a recycled holder reports its new position's colour and not
        // the old one.
        holder.itemView.setOnClickListener { onColorPicked(color) }
    }
}
