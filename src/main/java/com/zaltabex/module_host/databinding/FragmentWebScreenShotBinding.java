/*
 * Gives typed access to the fragment_web_screen_shot layout under a NestedScrollView root: image
 * views, text views, a button, a history RecyclerView, an included toolbar and a plain View.
 * inflate builds the layout and passes its root to bind. bind resolves the twelve children by ID
 * in field order, turns the toolbar view into a ToolbarCustomBinding, and constructs this binding
 * only after all lookups pass.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class FragmentWebScreenShotBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatButton btnInput;

  @NonNull
  public final AppCompatImageView ivShou;

  @NonNull
  public final AppCompatImageView ivSubtitle;

  @NonNull
  public final AppCompatImageView ivTongue;

  @NonNull
  public final AppCompatImageView ivXinxi;

  @NonNull
  public final RecyclerView rclHistory;

  /**
   * A nested binding rather than a View, so the toolbar's children are reached through its fields
   * and the toolbar view through its getRoot.
   */
  @NonNull
  public final ToolbarCustomBinding toolbarCunstom;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Typed as plain View because bind only checks that it exists; no subclass methods are available
   * through this field.
   */
  @NonNull
  public final View view3;

  private FragmentWebScreenShotBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView appCompatImageView4,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatImageView btnDelete,
      @NonNull AppCompatButton btnInput, @NonNull AppCompatImageView ivShou,
      @NonNull AppCompatImageView ivSubtitle, @NonNull AppCompatImageView ivTongue,
      @NonNull AppCompatImageView ivXinxi, @NonNull RecyclerView rclHistory,
      @NonNull ToolbarCustomBinding toolbarCunstom, @NonNull AppCompatTextView tvEmpty,
      @NonNull View view3) {
    this.rootView = rootView;
    this.appCompatImageView4 = appCompatImageView4;
    this.appCompatTextView2 = appCompatTextView2;
    this.btnDelete = btnDelete;
    this.btnInput = btnInput;
    this.ivShou = ivShou;
    this.ivSubtitle = ivSubtitle;
    this.ivTongue = ivTongue;
    this.ivXinxi = ivXinxi;
    this.rclHistory = rclHistory;
    this.toolbarCunstom = toolbarCunstom;
    this.tvEmpty = tvEmpty;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root that bind needs; with true it would
    // return the parent.
    View root = inflater.inflate(R.layout.fragment_web_screen_shot, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebScreenShotBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // The twelve checks run in field order and id keeps the ID being checked, so when several
    // views are absent the message names the earliest, for example btn_delete ahead of tv_empty.
    missingId: {
      id = R.id.appCompatImageView4;
      AppCompatImageView appCompatImageView4 = rootView.findViewById(id);
      if (appCompatImageView4 == null) {
        break missingId;
      }

      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = rootView.findViewById(id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_input;
      AppCompatButton btnInput = rootView.findViewById(id);
      if (btnInput == null) {
        break missingId;
      }

      id = R.id.iv_shou;
      AppCompatImageView ivShou = rootView.findViewById(id);
      if (ivShou == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      AppCompatImageView ivSubtitle = rootView.findViewById(id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_tongue;
      AppCompatImageView ivTongue = rootView.findViewById(id);
      if (ivTongue == null) {
        break missingId;
      }

      id = R.id.iv_xinxi;
      AppCompatImageView ivXinxi = rootView.findViewById(id);
      if (ivXinxi == null) {
        break missingId;
      }

      id = R.id.rcl_history;
      RecyclerView rclHistory = rootView.findViewById(id);
      if (rclHistory == null) {
        break missingId;
      }

      id = R.id.toolbar_cunstom;
      View toolbarCunstom = rootView.findViewById(id);
      if (toolbarCunstom == null) {
        break missingId;
      }
      // This nested bind runs before tv_empty and view3 are looked up, so if one of them is absent
      // the toolbar is still bound first and then discarded when the exception is thrown.
      ToolbarCustomBinding binding_toolbarCunstom = ToolbarCustomBinding.bind(toolbarCunstom);

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // The root passed in must be a NestedScrollView, or this cast throws ClassCastException.
      return new FragmentWebScreenShotBinding((NestedScrollView) rootView, appCompatImageView4,
          appCompatTextView2, btnDelete, btnInput, ivShou, ivSubtitle, ivTongue, ivXinxi,
          rclHistory, binding_toolbarCunstom, tvEmpty, view3);
    }
    // The integer ID is converted to its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
