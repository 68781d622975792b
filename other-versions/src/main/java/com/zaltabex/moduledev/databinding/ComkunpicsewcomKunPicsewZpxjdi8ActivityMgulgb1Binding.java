/*
 * Binds the layout resource named in inflate to a holder with its root LinearLayout and tv_text
 * TextView. The three-argument inflate and bind do the work; the one-argument inflate is a
 * shortcut with no parent, and bind throws rather than return a holder that lacks its view.
 */
package com.zaltabex.moduledev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.moduledev.R;

public final class ComkunpicsewcomKunPicsewZpxjdi8ActivityMgulgb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ComkunpicsewcomKunPicsewZpxjdi8ActivityMgulgb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZpxjdi8ActivityMgulgb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZpxjdi8ActivityMgulgb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params derived from the
    // parent, while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.comkunpicsewcom_kun_picsew_zpxjdi8_activity_mgulgb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZpxjdi8ActivityMgulgb1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        // A missing tv_text jumps past the constructor call to the error path after the block.
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout.
      return new ComkunpicsewcomKunPicsewZpxjdi8ActivityMgulgb1Binding((LinearLayout) rootView,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
