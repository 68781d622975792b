/*
 * Handles the commit button: a click shows a blocking "submitting" progress dialog for two
 * seconds, then a success alert with a confirm button. The click sends no data; it only waits.
 */
package com.zaltabex.module_host.ui.mine.page

import android.app.ProgressDialog
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpinionFragment : BaseFragment()
{
    override fun getLayout(): Int
    {
        return R.layout.fragment_opinion
    }

    override fun initialView()
    {
        requireView().findViewById<Button>(R.id.commitBtn).setOnClickListener {
            // lifecycleScope belongs to the fragment, so the coroutine is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                val loadingDialog = ProgressDialog.show(context, "", "提交中...")
                try {
                    delay(2000)
                } finally {
                    // finally dismisses the dialog even when cancellation interrupts the delay;
                    // the cancellation then propagates and the success alert is skipped.
                    loadingDialog.dismiss()
                }
                AlertDialog.Builder(context!!).apply {
                    setMessage("提交成功")
                    setPositiveButton("确认", null)
                    show()
                }
            }
        }
    }
}
