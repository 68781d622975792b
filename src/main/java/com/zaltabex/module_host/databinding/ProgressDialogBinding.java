/*
 * Binds the progress_dialog layout to typed final fields: a ConstraintLayout root, three
 * TextViews, a Group and a ContentLoadingProgressBar. Instances come from the static factories,
 * and both inflate overloads end in bind. bind checks the five children by ID and either builds
 * the object or throws, so a constructed binding holds no null view fields.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView completeTextView;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView progressTextView;

  private ProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView completeTextView, @NonNull Group loadingGroup,
      @NonNull TextView messageTextView, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView progressTextView) {
    this.rootView = rootView;
    this.completeTextView = completeTextView;
    this.loadingGroup = loadingGroup;
    this.messageTextView = messageTextView;
    this.progressBar = progressBar;
    this.progressTextView = progressTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root. With true it would
    // return parent, which is the wrong view to hand to bind and cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    // parent must be non-null here; a null parent with attachToParent true throws
    // NullPointerException from this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null the break leaves id at
    // that view's ID. The five checks run in field order, from completeTextView to
    // progressTextView, and only the first missing view is reported.
    missingId: {
      id = R.id.completeTextView;
      TextView completeTextView = rootView.findViewById(id);
      if (completeTextView == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      // A ConstraintLayout Group is itself a View in the tree, so it is found by ID like the
      // visible widgets.
      Group loadingGroup = rootView.findViewById(id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = rootView.findViewById(id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = rootView.findViewById(id);
      if (progressTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise ClassCastException is thrown here, after
      // all five lookups pass.
      return new ProgressDialogBinding((ConstraintLayout) rootView, completeTextView, loadingGroup,
          messageTextView, progressBar, progressTextView);
    }
    // Converts the numeric ID to its resource name so the NullPointerException message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
