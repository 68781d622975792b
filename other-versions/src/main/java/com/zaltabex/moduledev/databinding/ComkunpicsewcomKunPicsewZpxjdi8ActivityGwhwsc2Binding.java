/*
 * Captures the root LinearLayout and tv_text TextView of one layout resource in final fields. The
 * no-parent inflate calls the three-argument one, which inflates and then calls bind; bind can
 * also be used alone on a view tree inflated elsewhere.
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

public final class ComkunpicsewcomKunPicsewZpxjdi8ActivityGwhwsc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ComkunpicsewcomKunPicsewZpxjdi8ActivityGwhwsc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  /**
   * Returns LinearLayout, narrowing the View return type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZpxjdi8ActivityGwhwsc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZpxjdi8ActivityGwhwsc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comkunpicsewcom_kun_picsew_zpxjdi8_activity_gwhwsc2, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind, so bind sees the same root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZpxjdi8ActivityGwhwsc2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ComkunpicsewcomKunPicsewZpxjdi8ActivityGwhwsc2Binding((LinearLayout) rootView,
          tvText);
    }
    // Reached only when findViewById returned null; the message ends with the resolved resource
    // name of tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
