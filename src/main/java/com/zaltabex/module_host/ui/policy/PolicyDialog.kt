/*
 * Shows a non-cancelable dialog whose policy message has two character ranges turned into blue,
 * clickable links. onStart sizes and styles the window, builds the message text and wires the
 * buttons. Confirming stores false under "pro_flag" with Paper before closing, while cancelling
 * only closes. Either link closes the dialog and navigates to the policy screen with a title and a
 * message built from string resources.
 */
package com.zaltabex.module_host.ui.policy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.zaltabex.module_host.R
import io.paperdb.Paper

class PolicyDialog : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_policy, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This sets the fragment's own isCancelable, so back presses and outside taps do not
            // close the dialog; only the two buttons or the links do.
            isCancelable = false
            // Runs on every onStart, so the spans are rebuilt each time the dialog becomes
            // visible.
            initialText()
            findViewById<Button>(R.id.cancelButton).setOnClickListener {
                dismiss()
            }
            findViewById<Button>(R.id.confirmButton).setOnClickListener {
                Paper.book().write("pro_flag", false)
                dismiss()
            }
        }
    }

    private fun initialText() {
        val text = SpannableString(getString(R.string.dialog))
        val blueSpan1 = ForegroundColorSpan(Color.BLUE)
        val blueSpan2 = ForegroundColorSpan(Color.BLUE)
        //设置蓝色
        text.setSpan(blueSpan1, 17, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        text.setSpan(blueSpan2, 24, 30, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        //点击打开用户协议
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //跳转
                dismiss()
                findNavController().navigate(
                    R.id.action_global_policyFragment, bundleOf(
                        "title" to "用户协议",
                        "message" to (getString(R.string.fuwu).replace("***",getString(R.string.app_name))
                            .replace("###公司","样例数码工作室"))
                    )
                )
            }

            // super is not called, so the link gets no underline and no link color; the blue comes
            // from the foreground span.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 17, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        //点击打开隐私政策
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                //跳转
                dismiss()
                findNavController().navigate(
                    R.id.action_global_policyFragment, bundleOf(
                        "title" to "隐私政策",
                        "message" to (getString(R.string.yinsiMsg).replace("***",getString(R.string.app_name))
                            .replace("###公司","样例数码工作室"))
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 24, 30, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
        // highlight hides the tap background.
        requireView().findViewById<TextView>(R.id.messageText).highlightColor = Color.TRANSPARENT
        requireView().findViewById<TextView>(R.id.messageText).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.messageText).text = text
    }
}
