/*
 * Lists three drawable stickers in a three-column grid inside the same sheet layout the emoji
 * picker uses. A tap decodes the drawable into a Bitmap and passes it to the listener from
 * setStickerListener, then dismisses. The grid shows the drawables directly, so a bitmap is built
 * only for the sticker that is picked.
 */
package com.zaltabex.module_host.ui.edit.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zaltabex.module_host.R
import com.zaltabex.module_host.databinding.FragmentBottomStickerEmojiDialogBinding
import com.zaltabex.module_host.databinding.RowStickerBinding

/**
 * Bottom sheet with a grid of stickers; a tap decodes the sticker, hands the bitmap to the
 * listener and closes.
 */
class StickerBSFragment : BottomSheetDialogFragment() {

    /**
     * Three resource ids, so with three columns they fill one row.
     */
    private val stickers = intArrayOf(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3)

    /**
     * Receives a freshly decoded bitmap on each pick. Null means picks only close the sheet.
     */
    private var stickerListener: ((bitmap: Bitmap) -> Unit)? = null

    fun setStickerListener(listener: (bitmap: Bitmap) -> Unit) {
        stickerListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentBottomStickerEmojiDialogBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentBottomStickerEmojiDialogBinding.bind(view)
        binding.txtClose.setOnClickListener { dismiss() }
        binding.txtDone.setOnClickListener { dismiss() }
        // The grid is named rvEmoji because the layout is shared with the emoji sheet.
        binding.rvEmoji.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvEmoji.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(
                    RowStickerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                ) {}

            override fun getItemCount() = stickers.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val sticker = stickers[position]
                // setImageResource shows the drawable without building a Bitmap.
                RowStickerBinding.bind(holder.itemView).imgSticker.setImageResource(sticker)
                holder.itemView.setOnClickListener {
                    // Decodes on the main thread at tap time. decodeResource returns null when the
                    // resource cannot be decoded as a bitmap, and then no listener call is made,
                    // but the sheet still closes.
                    BitmapFactory.decodeResource(resources, sticker)?.let { stickerListener?.invoke(it) }
                    dismiss()
                }
            }
        }
    }
}
