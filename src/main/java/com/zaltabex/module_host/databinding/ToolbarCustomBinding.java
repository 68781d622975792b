/*
 * Binds the toolbar_custom layout. Its LinearLayout root is exposed twice, through getRoot and as
 * the container field, alongside four children found by ID: an image, a back LinearLayout, and
 * submit and title text views. Both inflate overloads delegate to bind, which resolves the
 * children in order and either constructs the binding or throws naming the first absent view.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class ToolbarCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final LinearLayout toolbarBack;

  @NonNull
  public final AppCompatTextView toolbarSubmit;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private ToolbarCustomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull AppCompatImageView ivLeft, @NonNull LinearLayout toolbarBack,
      @NonNull AppCompatTextView toolbarSubmit, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivLeft = ivLeft;
    this.toolbarBack = toolbarBack;
    this.toolbarSubmit = toolbarSubmit;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the toolbar's own LinearLayout. Attaching to parent
    // happens afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.toolbar_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      // The resource IDs use underscores (iv_left, toolbar_back, toolbar_submit, toolbar_title)
      // while the fields use camel case, so search the layout by the ID rather than by the field
      // name.
      id = R.id.iv_left;
      AppCompatImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      LinearLayout toolbarBack = rootView.findViewById(id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_submit;
      AppCompatTextView toolbarSubmit = rootView.findViewById(id);
      if (toolbarSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through container, as a field; both references
      // point to the same LinearLayout.
      return new ToolbarCustomBinding((LinearLayout) rootView, container, ivLeft, toolbarBack,
          toolbarSubmit, toolbarTitle);
    }
    // id holds the ID of the first child whose lookup returned null. For example, if iv_left and
    // toolbar_back are found but the submit view is not, id is R.id.toolbar_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
