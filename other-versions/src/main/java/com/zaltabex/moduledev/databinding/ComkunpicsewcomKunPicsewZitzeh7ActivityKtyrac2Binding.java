/*
 * Captures the root LinearLayout of one layout and its tv_text TextView once, in final fields.
 * inflate builds the view tree from the layout resource and hands it to bind, which either returns
 * the holder or throws.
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

public final class ComkunpicsewcomKunPicsewZitzeh7ActivityKtyrac2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ComkunpicsewcomKunPicsewZitzeh7ActivityKtyrac2Binding(@NonNull LinearLayout rootView,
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
  public static ComkunpicsewcomKunPicsewZitzeh7ActivityKtyrac2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZitzeh7ActivityKtyrac2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comkunpicsewcom_kun_picsew_zitzeh7_activity_ktyrac2, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZitzeh7ActivityKtyrac2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ComkunpicsewcomKunPicsewZitzeh7ActivityKtyrac2Binding((LinearLayout) rootView,
          tvText);
    }
    // getResourceName maps the int id back to a name such as <package>:id/tv_text, so the
    // exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
