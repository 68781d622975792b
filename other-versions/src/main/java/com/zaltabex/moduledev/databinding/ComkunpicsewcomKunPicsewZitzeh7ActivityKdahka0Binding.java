/*
 * Holds the inflated root LinearLayout of one layout together with its tv_text TextView. Both
 * inflate overloads end in bind, which looks the child up once and returns an immutable holder, so
 * callers read fields instead of calling findViewById again.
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

public final class ComkunpicsewcomKunPicsewZitzeh7ActivityKdahka0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private ComkunpicsewcomKunPicsewZitzeh7ActivityKdahka0Binding(@NonNull LinearLayout rootView,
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
  public static ComkunpicsewcomKunPicsewZitzeh7ActivityKdahka0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZitzeh7ActivityKdahka0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params from it; attach is forced to false here
    // and done by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.comkunpicsewcom_kun_picsew_zitzeh7_activity_kdahka0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComkunpicsewcomKunPicsewZitzeh7ActivityKdahka0Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, so bind
    // never returns a holder with a null field.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ComkunpicsewcomKunPicsewZitzeh7ActivityKdahka0Binding((LinearLayout) rootView,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
