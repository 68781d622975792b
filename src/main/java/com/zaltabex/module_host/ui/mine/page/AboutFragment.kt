/*
 * Shows the app name with " V" and the installed package's version name, read from the package
 * manager when the view is built; for example, version 1.2 gives "<name> V1.2".
 */
package com.zaltabex.module_host.ui.mine.page

import android.widget.TextView

import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment

class AboutFragment : BaseFragment()
{
    override fun getLayout(): Int
    {
        return R.layout.fragment_about
    }

    override fun initialView()
    {
        val info =
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
        requireView().findViewById<TextView>(R.id.nameTv).text =
            AppConfigInfo.APP_NAME + " V" + info.versionName
    }
}
