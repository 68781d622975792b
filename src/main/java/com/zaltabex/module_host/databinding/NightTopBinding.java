/*
 * Holds typed references to the night_top layout: a LinearLayout root with left and right
 * LinearLayout areas, a title, and a right-hand text view. inflate creates the tree, optionally
 * attaches it to a parent, and calls bind. bind checks four ids in order and throws, naming the
 * first one missing.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class NightTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLeft;

  @NonNull
  public final LinearLayout topRight;

  /**
   * Private; bind is the only caller.
   */
  private NightTopBinding(@NonNull LinearLayout rootView, @NonNull TextView textRight,
      @NonNull TextView title, @NonNull LinearLayout topLeft, @NonNull LinearLayout topRight) {
    this.rootView = rootView;
    this.textRight = textRight;
    this.title = title;
    this.topLeft = topLeft;
    this.topRight = topRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NightTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NightTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true, the parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.night_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NightTopBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // The order is text_right, title, top_left, top_right, so a layout missing both title and
    // top_left reports title.
    missingId: {
      id = R.id.text_right;
      TextView textRight = rootView.findViewById(id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_left;
      LinearLayout topLeft = rootView.findViewById(id);
      if (topLeft == null) {
        break missingId;
      }

      id = R.id.top_right;
      LinearLayout topRight = rootView.findViewById(id);
      if (topRight == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout.
      return new NightTopBinding((LinearLayout) rootView, textRight, title, topLeft, topRight);
    }
    // id holds the failed lookup; getResourceName expands it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
