/*
 * Binds the row_sticker layout, a ConstraintLayout root with one ImageView, to a final imgSticker
 * field. inflate builds the tree and passes it to bind, which checks for the image and either
 * returns the binding or throws with the resource name of the missing ID.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class RowStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSticker;

  private RowStickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSticker) {
    this.rootView = rootView;
    this.imgSticker = imgSticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so root is the row's own view. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.row_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStickerBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is checked, so reaching the code after this block means imgSticker was not
    // found and id still equals R.id.imgSticker.
    missingId: {
      id = R.id.imgSticker;
      ImageView imgSticker = rootView.findViewById(id);
      if (imgSticker == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException rather
      // than the missing-view exception.
      return new RowStickerBinding((ConstraintLayout) rootView, imgSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
