/*
 * Shows sixteen fixed emoji in a bottom sheet as a four-column grid. onViewCreated builds an
 * adapter over the emojis list, and each bound row gets a click handler that passes its string to
 * the listener from setEmojiListener and then dismisses. The close and done buttons only dismiss.
 * With no listener set, a tap just closes the sheet.
 */
package com.zaltabex.module_host.ui.edit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaltabex.module_host.databinding.FragmentBottomStickerEmojiDialogBinding
import com.zaltabex.module_host.databinding.RowEmojiBinding

/**
 * Bottom sheet with a grid of emoji; a tap hands the emoji's text to the listener and closes.
 */
class EmojiBSFragment : BottomSheetDialogFragment() {

    /**
     * Character.toChars gives one char for 0x2764 or 0x2B50 and a two-char surrogate pair for
     * values above 0xFFFF such as 0x1F600, so the strings differ in length.
     */
    private val emojis = intArrayOf(
        0x1F600, 0x1F602, 0x1F60D, 0x1F60E, 0x1F618, 0x1F622, 0x1F621, 0x1F631,
        0x1F44D, 0x1F44F, 0x1F64F, 0x2764, 0x1F525, 0x1F389, 0x2B50, 0x1F308
    ).map { String(Character.toChars(it)) }

    /**
     * Null until setEmojiListener is called, and held only in this instance.
     */
    private var emojiListener: ((emoji: String) -> Unit)? = null

    fun setEmojiListener(listener: (emoji: String) -> Unit) {
        emojiListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentBottomStickerEmojiDialogBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the root inflated in onCreateView again rather than keeping a binding in a field.
        val binding = FragmentBottomStickerEmojiDialogBinding.bind(view)
        binding.txtClose.setOnClickListener { dismiss() }
        binding.txtDone.setOnClickListener { dismiss() }
        // Four columns, so the sixteen items fill four rows.
        binding.rvEmoji.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvEmoji.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(
                    RowEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                ) {}

            override fun getItemCount() = emojis.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val emoji = emojis[position]
                RowEmojiBinding.bind(holder.itemView).txtEmoji.text = emoji
                // The handler is set on every bind, so a recycled row reports the emoji it shows
                // now.
                holder.itemView.setOnClickListener {
                    emojiListener?.invoke(emoji)
                    // Dismisses after the listener call, so the listener runs while the sheet is
                    // still attached.
                    dismiss()
                }
            }
        }
    }
}
