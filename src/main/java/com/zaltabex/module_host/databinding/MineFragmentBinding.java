/*
 * Provides typed references to the mine_fragment layout: a ConstraintLayout root plus a background
 * image, an ad FrameLayout, a title, a RecyclerView and a vip image. inflate builds the view tree,
 * optionally adds it to a parent, and passes it to bind. bind checks the five child ids in order
 * and throws on the first one absent.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final TextView mineTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView vip;

  /**
   * Only bind calls this, after all five lookups have returned non-null views.
   */
  private MineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull FrameLayout flAdContainer, @NonNull TextView mineTitle,
      @NonNull RecyclerView recyclerView, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.flAdContainer = flAdContainer;
    this.mineTitle = mineTitle;
    this.recyclerView = recyclerView;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; attaching is done by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run bgImage, flAdContainer, mineTitle, recyclerView, vip; if several are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.flAdContainer;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.mineTitle;
      TextView mineTitle = rootView.findViewById(id);
      if (mineTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = rootView.findViewById(id);
      if (vip == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout.
      return new MineFragmentBinding((ConstraintLayout) rootView, bgImage, flAdContainer, mineTitle,
          recyclerView, vip);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
