package com.zaltabex.module_host.ui.home.webpagescreenshot;

import androidx.annotation.NonNull;

import com.zaltabex.module_host.MobileNavigationDirections;

public class WebSearchFragmentDirections {
  private WebSearchFragmentDirections() {
  }

  /**
   * The page view is a global action, shared by this screen and the web-screenshot screen.
   */
  @NonNull
  public static MobileNavigationDirections.ActionToWebViewFragment actionToWebViewFragment() {
    return MobileNavigationDirections.actionToWebViewFragment();
  }
}
