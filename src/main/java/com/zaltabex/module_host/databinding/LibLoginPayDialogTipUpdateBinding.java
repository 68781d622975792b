/*
 * Holds typed references to the lib_login_pay_dialog_tip_update layout: a FrameLayout root, two
 * text buttons, a LinearLayout container, and title and message text views. inflate creates the
 * view tree, optionally adds it to a parent, and hands it to bind. bind looks up each child by id
 * in a fixed order and either builds the holder or throws, naming the first id it could not find.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class LibLoginPayDialogTipUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnYes;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView tvMessege;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LibLoginPayDialogTipUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnYes,
      @NonNull LinearLayout container, @NonNull AppCompatTextView tvMessege,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
    this.container = container;
    this.tvMessege = tvMessege;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibLoginPayDialogTipUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibLoginPayDialogTipUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters; if
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.lib_login_pay_dialog_tip_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibLoginPayDialogTipUpdateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Each break leaves the block with id still holding the lookup that failed, so the constructor
    // is skipped.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      AppCompatTextView btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_messege;
      AppCompatTextView tvMessege = rootView.findViewById(id);
      if (tvMessege == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a FrameLayout.
      return new LibLoginPayDialogTipUpdateBinding((FrameLayout) rootView, btnCancel, btnYes,
          container, tvMessege, tvTitle);
    }
    // For example, if btn_cancel is found but btn_yes is not, id equals R.id.btn_yes and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
