/*
 * Binds the fragment_home1 layout, under a CoordinatorLayout root, to typed final fields. The
 * fields are three image views, a text view, a ConstraintLayout, two FrameLayouts, two
 * RecyclerViews and a plain View. inflate builds the tree and calls bind, which checks the ten
 * children in field order and throws on the first missing one. Four resource IDs use underscores
 * while their fields use camel case, so error messages carry the resource name, not the field
 * name.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class FragmentHome1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  /**
   * Resolved from R.id.cl_bottom_sheet. Searching the layout for the field name will not find it;
   * the underscore form is needed.
   */
  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final RecyclerView rclBottomSheet;

  @NonNull
  public final RecyclerView rclHome;

  /**
   * Typed as plain View, so any widget class at R.id.view2 passes; only a missing view fails.
   */
  @NonNull
  public final View view2;

  private FragmentHome1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatTextView appCompatTextView,
      @NonNull ConstraintLayout clBottomSheet, @NonNull FrameLayout flAdContainer,
      @NonNull FrameLayout flBg, @NonNull RecyclerView rclBottomSheet,
      @NonNull RecyclerView rclHome, @NonNull View view2) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView3 = appCompatImageView3;
    this.appCompatTextView = appCompatTextView;
    this.clBottomSheet = clBottomSheet;
    this.flAdContainer = flAdContainer;
    this.flBg = flBg;
    this.rclBottomSheet = rclBottomSheet;
    this.rclHome = rclHome;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHome1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_home1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHome1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id at that lookup. The order matters: if appCompatImageView2
    // and rcl_home are both absent, appCompatImageView2 is reported, because it is checked
    // earlier.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = rootView.findViewById(id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.appCompatImageView3;
      AppCompatImageView appCompatImageView3 = rootView.findViewById(id);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = rootView.findViewById(id);
      if (appCompatTextView == null) {
        break missingId;
      }

      // From here on, several IDs differ from their field names. For example, a missing flBg is
      // reported under fl_bg.
      id = R.id.cl_bottom_sheet;
      ConstraintLayout clBottomSheet = rootView.findViewById(id);
      if (clBottomSheet == null) {
        break missingId;
      }

      id = R.id.flAdContainer;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.rcl_bottom_sheet;
      RecyclerView rclBottomSheet = rootView.findViewById(id);
      if (rclBottomSheet == null) {
        break missingId;
      }

      id = R.id.rcl_home;
      RecyclerView rclHome = rootView.findViewById(id);
      if (rclHome == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a different root type throws a ClassCastException
      // here.
      return new FragmentHome1Binding((CoordinatorLayout) rootView, appCompatImageView,
          appCompatImageView2, appCompatImageView3, appCompatTextView, clBottomSheet, flAdContainer,
          flBg, rclBottomSheet, rclHome, view2);
    }
    // getResourceName gives the package:type/entry form. A missing rclHome therefore yields a
    // message ending in ":id/rcl_home".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
