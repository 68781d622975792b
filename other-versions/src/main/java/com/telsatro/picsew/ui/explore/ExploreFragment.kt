/*
 * An explore screen that only supplies its layout resource.
 */
package com.telsatro.picsew.ui.explore

import com.telsatro.picsew.R
import com.telsatro.picsew.base.BaseFragment

class ExploreFragment : BaseFragment() {

    override val layout: Int
        get() = R.layout.fragment_explore

}
