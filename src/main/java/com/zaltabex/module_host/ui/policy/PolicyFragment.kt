/*
 * Displays a policy text passed in the arguments, under a toolbar whose title comes from the
 * "title" argument and whose close icon navigates back.
 */
package com.zaltabex.module_host.ui.policy

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.extension.statusHeight
import com.google.android.material.appbar.AppBarLayout

class PolicyFragment : BaseFragment() {
    /**
     * requireArguments throws if the fragment was opened without arguments; a missing key gives an
     * empty text.
     */
    private val message by lazy { requireArguments().getString("message", "") }
    override fun getLayout(): Int = R.layout.fragment_policy

    override fun initialView() {
        //顶部留出状态栏高度
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setPadding(0, statusHeight(), 0, 0)
        //设置点击事件
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            title = requireArguments().getString("title", "隐私协议")
            setNavigationIcon(R.drawable.ic_baseline_close)
            setNavigationOnClickListener {
                this.findNavController().navigateUp()
            }
        }
        requireView().findViewById<TextView>(R.id.policyText).text = message
    }
}
