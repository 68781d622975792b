package com.telsatro.picsew.ui.explore

import com.telsatro.picsew.R
import com.telsatro.picsew.base.BaseFragment

class ExploreFragment : BaseFragment() {

    override fun getLayout(): Int {
        // This screen only supplies its layout and does no view setup.
        return R.layout.fragment_explore
    }

}
