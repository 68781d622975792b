/*
 * Shows an update prompt as a full-width dialog on a transparent window background. Touches
 * outside never close it. The cancel button and the back key run the cancel callback and then
 * dismiss, while the confirm button runs the update callback and dismisses. Callbacks are read
 * only when a click or key event arrives, and an unset callback only dismisses.
 */
package com.zaltabex.module_host.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zaltabex.module_host.databinding.LibLoginPayDialogTipUpdateBinding
import com.hi.dhl.binding.viewbind

class TipUpdateDialog : DialogFragment() {

    companion object{
        val DIALOG_TAG = "tip_update_dialog"
    }

    /**
     * Shared by the cancel button and the back key; while null, both only dismiss.
     */
    private var onCancelListener: ((dialog: TipUpdateDialog) -> Unit)? = null

    private var onUpdateListener: ((dialog: TipUpdateDialog) -> Unit)? = null

    private val binding:LibLoginPayDialogTipUpdateBinding by viewbind()

    // The style takes effect only when set before the dialog is created.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth)
    }

    override fun onStart() {
        super.onStart()
        // There is no dialog when the fragment is not shown as one, so the window setup is
        // skipped.
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(false)
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = this.attributes
            // Full width replaces the theme's window width; the height follows the layout's
            // content.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.attributes = params
        }
        // Back does what the cancel button does; returning false leaves the key event unconsumed
        // for default handling.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onCancelListener?.invoke(this)
                dialog.dismiss()
            }
            false
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener {
            onCancelListener?.invoke(this)
            dismiss()
        }
        binding.btnYes.setOnClickListener {
            onUpdateListener?.invoke(this)
            dismiss()
        }

    }
    fun setOnCancelListener(onCancelListener:((dialog: TipUpdateDialog) -> Unit)){
        this.onCancelListener = onCancelListener
    }

    fun setOnUpdateListener(onUpdateListener:((dialog: TipUpdateDialog) -> Unit)){
        this.onUpdateListener = onUpdateListener
    }
}
