/*
 * Binds the collect_fragment layout: a FrameLayout root holding a FloatingActionButton, a TextView
 * and a RecyclerView. Both inflate methods hand the inflated root to bind, which looks up each
 * child by id and throws on the first one that is absent, so a returned binding always has all
 * three views.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CollectFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton clearFlaButton;

  @NonNull
  public final TextView hitTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private CollectFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton clearFlaButton, @NonNull TextView hitTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clearFlaButton = clearFlaButton;
    this.hitTextView = hitTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; with attachToParent true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.collect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run button, then text, then list. If the TextView and RecyclerView are both absent,
    // hitTextView is reported since it is checked first.
    missingId: {
      FloatingActionButton clearFlaButton = rootView.findViewById(R.id.clearFlaButton);
      if (clearFlaButton == null) {
        id = R.id.clearFlaButton;
        break missingId;
      }

      TextView hitTextView = rootView.findViewById(R.id.hitTextView);
      if (hitTextView == null) {
        id = R.id.hitTextView;
        break missingId;
      }

      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with another root type throws ClassCastException
      // after the lookups pass.
      return new CollectFragmentBinding((FrameLayout) rootView, clearFlaButton, hitTextView,
          recyclerView);
    }
    // Converts the int id to its resource name so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
