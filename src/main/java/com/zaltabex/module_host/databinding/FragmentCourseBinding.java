/*
 * Binds the fragment_course layout, a FrameLayout root holding a TextView and a RecyclerView, to
 * final fields. inflate builds the tree and bind resolves both children, throwing on the first one
 * missing.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hitTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCourseBinding(@NonNull FrameLayout rootView, @NonNull TextView hitTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.hitTextView = hitTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned for bind, and the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // hitTextView is checked first, so a tree missing both children reports hitTextView.
    missingId: {
      id = R.id.hitTextView;
      TextView hitTextView = rootView.findViewById(id);
      if (hitTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new FragmentCourseBinding((FrameLayout) rootView, hitTextView, recyclerView);
    }
    // The message ends with the resource name of the missing ID, e.g. ":id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
