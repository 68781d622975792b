/*
 * Wraps the view tree of the preview_fragment layout, a FrameLayout root holding four required
 * child views that become final fields. The constructor is private, so instances come from the
 * static factories. The one-argument inflate calls the three-argument one, which calls bind, so
 * every path ends in the same ID lookups and the same failure when a view is absent.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.zaltabex.module_host.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final JzvdStd jzvdStd;

  @NonNull
  public final FrameLayout videoLayout;

  private PreviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton closeButton, @NonNull ImageView imageView,
      @NonNull JzvdStd jzvdStd, @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.jzvdStd = jzvdStd;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root, which bind
    // casts to FrameLayout. With true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.preview_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly. The one-argument overload passes false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id set to that view's ID. For
    // example, if imageView is absent, closeButton is found, id becomes R.id.imageView, and the
    // break jumps past the return to the error path.
    missingId: {
      id = R.id.closeButton;
      FloatingActionButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.jzvdStd;
      JzvdStd jzvdStd = rootView.findViewById(id);
      if (jzvdStd == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // after all four lookups succeed.
      return new PreviewFragmentBinding((FrameLayout) rootView, closeButton, imageView, jzvdStd,
          videoLayout);
    }
    // This line is reached only through a break, so id names the missing view, and getResourceName
    // turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
