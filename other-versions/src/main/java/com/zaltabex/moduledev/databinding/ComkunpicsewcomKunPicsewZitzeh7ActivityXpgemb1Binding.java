/*
 * Binds a layout whose root is a LinearLayout and exposes its tv_text TextView as a public final
 * field. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing root view to bind, and getRoot hands back that root.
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

public final class ComkunpicsewcomKunPicsewZitzeh7ActivityXpgemb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ComkunpicsewcomKunPicsewZitzeh7ActivityXpgemb1Binding(@NonNull LinearLayout rootView,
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
  public static ComkunpicsewcomKunPicsewZitzeh7ActivityXpgemb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZitzeh7ActivityXpgemb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comkunpicsewcom_kun_picsew_zitzeh7_activity_xpgemb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZitzeh7ActivityXpgemb1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      // findViewById searches the whole subtree under the root, not just its direct children.
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ComkunpicsewcomKunPicsewZitzeh7ActivityXpgemb1Binding((LinearLayout) rootView,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, signals a layout that lacks the required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
