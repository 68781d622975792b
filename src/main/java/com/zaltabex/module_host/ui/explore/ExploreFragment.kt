/*
 * Supplies fragment_explore as the layout through BaseFragment's getLayout override.
 */
package com.zaltabex.module_host.ui.explore

import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment

class ExploreFragment : BaseFragment() {


    override fun getLayout(): Int {
        return R.layout.fragment_explore
    }

}
