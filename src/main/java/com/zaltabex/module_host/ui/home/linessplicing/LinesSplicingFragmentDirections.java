/*
 * Gives this screen's navigation actions; its single action delegates to the global
 * policy-fragment action defined in MobileNavigationDirections.
 */
package com.zaltabex.module_host.ui.home.linessplicing;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zaltabex.module_host.MobileNavigationDirections;

public class LinesSplicingFragmentDirections {
    private LinesSplicingFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalPolicyFragment() {
        return MobileNavigationDirections.actionGlobalPolicyFragment();
    }
}
