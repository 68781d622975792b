/*
 * Builds NavDirections for the graph's two global actions, one without arguments and one carrying
 * a url string. The url action keeps its argument in a map until the navigator calls getArguments,
 * and it compares and hashes by url and action id.
 */
package com.zaltabex.module_host;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Global actions of mobile_navigation.xml; the screens' Directions classes delegate here.
 */
public class MobileNavigationDirections {
  private MobileNavigationDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalPolicyFragment() {
    // There are no arguments, so the library's argument-free directions type is enough.
    return new ActionOnlyNavDirections(R.id.action_global_policyFragment);
  }

  @NonNull
  public static ActionToWebViewFragment actionToWebViewFragment() {
    return new ActionToWebViewFragment();
  }

  public static class ActionToWebViewFragment implements NavDirections {
    /**
     * Holds only the keys setUrl has written; a missing "url" key means it was never set.
     */
    private final HashMap arguments = new HashMap();

    private ActionToWebViewFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionToWebViewFragment setUrl(@NonNull String url) {
      // The @NonNull annotation is not checked at run time, so a null url is rejected here
      // explicitly.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset url is written as the graph's default, so the page screen always finds the key.
      __result.putString("url", getUrl());
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_to_WebViewFragment;
    }

    @NonNull
    public String getUrl() {
      return arguments.containsKey("url") ? (String) arguments.get("url") : "";
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToWebViewFragment that = (ActionToWebViewFragment) object;
      // Equal only when url and action id both match; an unset url compares as "".
      return getUrl().equals(that.getUrl()) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same two values as equals. For an unset url "".hashCode() is 0, so the result is
      // 31*31 + actionId = 961 + actionId.
      result = 31 * result + getUrl().hashCode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToWebViewFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
