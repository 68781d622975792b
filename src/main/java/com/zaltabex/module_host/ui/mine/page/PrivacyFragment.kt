/*
 * Fills the privacy page's text view with the app name resource followed directly by the privacy
 * text resource, with no separator between them.
 */
package com.zaltabex.module_host.ui.mine.page

import android.widget.TextView

import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment

class PrivacyFragment : BaseFragment()
{
    override fun getLayout(): Int
    {
        return R.layout.fragment_privacy
    }

    override fun initialView()
    {
        requireView().findViewById<TextView>(R.id.priText).text =
            resources.getString(R.string.app_name) + resources.getString(R.string.private_text)
    }

}
