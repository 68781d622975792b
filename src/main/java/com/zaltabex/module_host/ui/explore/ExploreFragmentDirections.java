/*
 * Gives the explore screen its navigation directions, and its one action hands off to the app-wide
 * policy route in MobileNavigationDirections.
 */
package com.zaltabex.module_host.ui.explore;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.zaltabex.module_host.MobileNavigationDirections;

public class ExploreFragmentDirections {
  private ExploreFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalPolicyFragment() {
    return MobileNavigationDirections.actionGlobalPolicyFragment();
  }
}
