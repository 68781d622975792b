/*
 * Binds the activity_start layout: a ConstraintLayout root and a FrameLayout with id
 * splashAdContainer. Inflating and binding an existing view both end in bind, which throws a
 * NullPointerException naming the id when the frame is absent and otherwise wraps both views.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout splashAdContainer;

  private ActivityStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout splashAdContainer) {
    this.rootView = rootView;
    this.splashAdContainer = splashAdContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout keeps params from the parent; addView then attaches
    // it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      FrameLayout splashAdContainer = rootView.findViewById(R.id.splashAdContainer);
      if (splashAdContainer == null) {
        id = R.id.splashAdContainer;
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, even though
      // the lookup succeeded.
      return new ActivityStartBinding((ConstraintLayout) rootView, splashAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
