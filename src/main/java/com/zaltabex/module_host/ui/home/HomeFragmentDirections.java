/*
 * Builds the navigation directions the home screen uses to move to other screens. Five of the
 * actions carry only an action id. The lines-splicing action also carries a picture path array: it
 * keeps the array in a map and copies it into a Bundle when navigation asks for its arguments. The
 * policy action is not built here but comes from MobileNavigationDirections, the same source the
 * explore screen uses.
 */
package com.zaltabex.module_host.ui.home;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zaltabex.module_host.MobileNavigationDirections;
import com.zaltabex.module_host.R;

import java.util.Arrays;
import java.util.HashMap;

public class HomeFragmentDirections {
  /**
   * The private constructor leaves the static factories as the only way to get directions.
   */
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragmentToMontageFragment() {
    // ActionOnlyNavDirections gives navigation an action id with an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_montageFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToPictureFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_pictureFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToEditFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_editFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToPreviewFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_previewFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToWebScreenShotFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_webScreenShotFragment);
  }

  @NonNull
  public static ActionHomeFragmentToLinesSplicingFragment actionHomeFragmentToLinesSplicingFragment(
      @NonNull String[] picturePath) {
    // The returned object can still be changed through setPicturePath before it is passed to
    // navigation.
    return new ActionHomeFragmentToLinesSplicingFragment(picturePath);
  }

  @NonNull
  public static NavDirections actionGlobalPolicyFragment() {
    return MobileNavigationDirections.actionGlobalPolicyFragment();
  }

  public static class ActionHomeFragmentToLinesSplicingFragment implements NavDirections {
    /**
     * The raw map is keyed by argument name, and "picturePath" is its only key. The constructor
     * always sets that key, so it is present on every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToLinesSplicingFragment(@NonNull String[] picturePath) {
      // The @NonNull annotation is not checked at runtime, so null is rejected here by hand; the
      // setter repeats the same check.
      if (picturePath == null) {
        throw new IllegalArgumentException("Argument \"picturePath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("picturePath", picturePath);
    }

    @NonNull
    public ActionHomeFragmentToLinesSplicingFragment setPicturePath(@NonNull String[] picturePath) {
      if (picturePath == null) {
        throw new IllegalArgumentException("Argument \"picturePath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("picturePath", picturePath);
      // Returning this lets calls be chained onto the factory result.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present, so the Bundle always gets the array under the same name the
      // destination reads.
      if (arguments.containsKey("picturePath")) {
        String[] picturePath = (String[]) arguments.get("picturePath");
        __result.putStringArray("picturePath", picturePath);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_homeFragment_to_LinesSplicingFragment;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String[] getPicturePath() {
      // The map hands back the stored array itself, so any later change to it shows up in bundles
      // built afterwards.
      return (String[]) arguments.get("picturePath");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToLinesSplicingFragment that = (ActionHomeFragmentToLinesSplicingFragment) object;
      if (arguments.containsKey("picturePath") != that.arguments.containsKey("picturePath")) {
        return false;
      }
      if (getPicturePath() != null ? !getPicturePath().equals(that.getPicturePath()) : that.getPicturePath() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the usual multiply-by-31 scheme starting from 1: with array hash h and action id a,
      // the result is 31 * (31 + h) + a.
      result = 31 * result + (java.util.Arrays.hashCode(getPicturePath()));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToLinesSplicingFragment(actionId=" + getActionId() + "){"
          + "picturePath=" + getPicturePath()
          + "}";
    }
  }
}
