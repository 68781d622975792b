/*
 * Gives code typed handles to the children of the fragment_lines_splicing layout under a
 * ConstraintLayout root, among them a SwipeMenuRecyclerView, a RangeSlider, two Groups and an
 * included toolbar. inflate builds the layout and hands the root to bind. bind resolves each child
 * by ID, wraps the toolbar view in its own ToolbarCustomBinding, and constructs this binding only
 * when every lookup succeeded. Callers reach the toolbar's views through the nested binding rather
 * than through this class.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;
import com.google.android.material.slider.RangeSlider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * A ConstraintLayout field named constraintLayout is kept separately from rootView; bind fills it
 * by ID lookup, so it can be a nested layout distinct from the root.
 */
public final class FragmentLinesSplicingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final AppCompatTextView appcompattextview;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnCorrect;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Group groupDefault;

  @NonNull
  public final Group groupSort;

  @NonNull
  public final SwipeMenuRecyclerView linesSplicingView;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final RecyclerView rclTab;

  /**
   * Stores a nested binding rather than a View, so code reaches the toolbar's children as
   * toolbarCunstom's fields and the toolbar root through its getRoot.
   */
  @NonNull
  public final ToolbarCustomBinding toolbarCunstom;

  private FragmentLinesSplicingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appcompattextview,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView btnCorrect,
      @NonNull ConstraintLayout constraintLayout, @NonNull Group groupDefault,
      @NonNull Group groupSort, @NonNull SwipeMenuRecyclerView linesSplicingView,
      @NonNull RangeSlider rangeSlider, @NonNull RecyclerView rclTab,
      @NonNull ToolbarCustomBinding toolbarCunstom) {
    this.rootView = rootView;
    this.appCompatTextView4 = appCompatTextView4;
    this.appcompattextview = appcompattextview;
    this.btnClose = btnClose;
    this.btnCorrect = btnCorrect;
    this.constraintLayout = constraintLayout;
    this.groupDefault = groupDefault;
    this.groupSort = groupSort;
    this.linesSplicingView = linesSplicingView;
    this.rangeSlider = rangeSlider;
    this.rclTab = rclTab;
    this.toolbarCunstom = toolbarCunstom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinesSplicingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinesSplicingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout root that bind expects; with true
    // it would return the parent.
    View root = inflater.inflate(R.layout.fragment_lines_splicing, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinesSplicingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // Every failed check breaks out with id still set to the ID that was not found; checks run in
    // field order, so the first missing ID in that order is the one reported.
    missingId: {
      id = R.id.appCompatTextView4;
      AppCompatTextView appCompatTextView4 = rootView.findViewById(id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = R.id.appcompattextview;
      AppCompatTextView appcompattextview = rootView.findViewById(id);
      if (appcompattextview == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_correct;
      AppCompatImageView btnCorrect = rootView.findViewById(id);
      if (btnCorrect == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.group_default;
      Group groupDefault = rootView.findViewById(id);
      if (groupDefault == null) {
        break missingId;
      }

      id = R.id.group_sort;
      Group groupSort = rootView.findViewById(id);
      if (groupSort == null) {
        break missingId;
      }

      id = R.id.lines_splicing_view;
      SwipeMenuRecyclerView linesSplicingView = rootView.findViewById(id);
      if (linesSplicingView == null) {
        break missingId;
      }

      id = R.id.range_slider;
      RangeSlider rangeSlider = rootView.findViewById(id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.rcl_tab;
      RecyclerView rclTab = rootView.findViewById(id);
      if (rclTab == null) {
        break missingId;
      }

      id = R.id.toolbar_cunstom;
      View toolbarCunstom = rootView.findViewById(id);
      if (toolbarCunstom == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so the nested bind never receives null; its
      // own checks then apply to the toolbar's children.
      ToolbarCustomBinding binding_toolbarCunstom = ToolbarCustomBinding.bind(toolbarCunstom);

      // The cast requires the root passed to bind to be a ConstraintLayout, or ClassCastException
      // is thrown.
      return new FragmentLinesSplicingBinding((ConstraintLayout) rootView, appCompatTextView4,
          appcompattextview, btnClose, btnCorrect, constraintLayout, groupDefault, groupSort,
          linesSplicingView, rangeSlider, rclTab, binding_toolbarCunstom);
    }
    // The integer ID is turned into its resource name so the exception shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
