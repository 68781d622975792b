/*
 * Confirmation dialog fragment with a title, an optional message and two buttons whose labels come
 * from the arguments set by newInstance. onCreate fixes a no-title style, onStart widens the
 * window and blocks outside touches, and onCreateView fills in the texts and wires the buttons.
 * Each button, and the back key, reports to mOnclcikListenr before dismissing; the caller must set
 * the listener, and while it is null the dialog just closes.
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
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.zaltabex.module_host.R

class TipTextDialog : DialogFragment() {

    companion object {
        const val TIPDIALOG_TITLE = "tipdialog_title"
        const val TIPDIALOG_CONTENT = "tipdialog_content"
        const val TIPDIALOG_LEFT_TITLE = "tipdialog_left_title"
        const val TIPDIALOG_RIGHT_TITLE = "tipdialog_right_title"
        const val TIP_DIALOG = "tip_dialog"

        /**
         * Null arguments are still stored, and onCreateView skips keys whose value is null, so the
         * layout's default text stays. Keeping the texts in arguments lets them survive the
         * fragment being recreated.
         */
        fun newInstance(
            title: String,
            messege: String? = null,
            cancelText: String? = null,
            rightText: String? = null
        ): TipTextDialog {
            val tipTextDialog = TipTextDialog()
            val mBundle = Bundle()
            mBundle.putString(TIPDIALOG_TITLE, title)
            mBundle.putString(TIPDIALOG_CONTENT, messege)
            mBundle.putString(TIPDIALOG_LEFT_TITLE, cancelText)
            mBundle.putString(TIPDIALOG_RIGHT_TITLE, rightText)
            tipTextDialog.arguments = mBundle
            return tipTextDialog
        }

    }

    /**
     * Not kept in arguments, so after the fragment is recreated it is null and clicks only
     * dismiss.
     */
    var mOnclcikListenr: OnclickListen? = null

    // The style takes effect only when set before the dialog is created.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth
        )
    }

    override fun onStart() {
        super.onStart()
        // dialog can be null here, in which case all window setup is skipped.
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val dialogWidth = WindowManager.LayoutParams.MATCH_PARENT //宽度填充屏幕宽度
            val dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT //高度自适应
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = window.attributes
                // Setting the attributes in onStart applies them once the dialog window exists.
                layoutParams.width = dialogWidth
                layoutParams.height = dialogHeight
                window.attributes = layoutParams
            }

            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mOnclcikListenr?.oncacel(this)
                    dialog.dismiss()
                }
                // Returning false leaves the back event unconsumed, so the dialog's default back
                // handling still runs after the callback.
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.tip_dialog, container, false)
        val mBundle = arguments
        if (mBundle != null) {
            // Bundle.get returns Any?, so toString turns the stored value into the shown text.
            mBundle[TIPDIALOG_TITLE]?.apply {
                view.findViewById<AppCompatTextView>(R.id.tv_title).text = toString()
            }
            mBundle[TIPDIALOG_CONTENT]?.apply {
                view.findViewById<AppCompatTextView>(R.id.tv_messege).text = toString()
            }
            mBundle[TIPDIALOG_LEFT_TITLE]?.apply {
                view.findViewById<AppCompatTextView>(R.id.btn_cancel).text = toString()
            }
            mBundle[TIPDIALOG_RIGHT_TITLE]?.apply {
                view.findViewById<AppCompatTextView>(R.id.btn_yes).text = toString()
            }
        }
        view.findViewById<AppCompatTextView>(R.id.btn_cancel).setOnClickListener {
            mOnclcikListenr?.oncacel(this)
            dismiss()
        }
        view.findViewById<AppCompatTextView>(R.id.btn_yes).setOnClickListener {
            mOnclcikListenr?.onRight(this)
            dismiss()
        }
        return view
    }

    interface OnclickListen {
        fun oncacel(deleteDialog: TipTextDialog)
        fun onRight(deleteDialog: TipTextDialog)
    }


}
