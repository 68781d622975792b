/*
 * Edits brush properties from a bottom sheet and reports each change to one Properties listener.
 * Both seek bars share this fragment as their change listener, and onProgressChanged tells them
 * apart by view id. A colour pick from the adapter is forwarded and closes the sheet. Moving a bar
 * keeps the sheet open.
 */
package com.zaltabex.module_host.ui.edit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaltabex.module_host.R
import com.zaltabex.module_host.databinding.FragmentBottomPropertiesDialogBinding

/**
 * Bottom sheet for the brush: a colour row, an opacity bar (0-100) and a size bar (1-100).
 */
class PropertiesBSFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    interface Properties {
        fun onColorChanged(colorCode: Int)
        fun onOpacityChanged(opacity: Int)
        fun onBrushSizeChanged(brushSize: Int)
    }

    /**
     * While this is null, changes reach no one.
     */
    private var properties: Properties? = null

    fun setPropertiesChangeListener(properties: Properties) {
        this.properties = properties
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentBottomPropertiesDialogBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentBottomPropertiesDialogBinding.bind(view)
        binding.sbOpacity.setOnSeekBarChangeListener(this)
        binding.sbSize.setOnSeekBarChangeListener(this)
        binding.rvColors.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The adapter calls this lambda with the picked colour, which goes straight to the
        // listener.
        binding.rvColors.adapter = ColorPickerAdapter { colorCode ->
            properties?.onColorChanged(colorCode)
            dismiss()
        }
    }

    /**
     * fromUser is not checked, so progress set from code is reported too.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.sbOpacity -> properties?.onOpacityChanged(progress)
            // Clamps only from below: progress 0 reports 1, and 40 reports 40.
            R.id.sbSize -> properties?.onBrushSizeChanged(maxOf(progress, 1))
        }
    }

    /**
     * These tracking callbacks are empty because every step is already reported in
     * onProgressChanged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
