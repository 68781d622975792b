/*
 * Binds the edit_sheet_layout tree to typed final fields. The tree holds seek bars, text labels,
 * three ConstraintLayout Group helpers, a RecyclerView and a ThumbnailView from the montage
 * package. inflate builds the tree and delegates to bind, which resolves twelve children by ID in
 * a fixed order and throws on the first one missing. bottomSheet is not looked up: it is the root
 * itself, so bottomSheet and getRoot() return the same ConstraintLayout.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;
import com.zaltabex.module_host.ui.montage.ThumbnailView;

public final class EditSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * biansuGroup, jianjiGroup and xuanzhuanGroup are ConstraintLayout Group helpers. A visibility
   * change on a Group applies to every view that group references in the layout.
   */
  @NonNull
  public final Group biansuGroup;

  @NonNull
  public final RecyclerView bitmapRecyclerView;

  /**
   * The same object as rootView; bind assigns it from the root instead of searching by ID.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView endTextView;

  @NonNull
  public final Group jianjiGroup;

  @NonNull
  public final TextView modeName;

  @NonNull
  public final AppCompatSeekBar speedSeekBar;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final AppCompatSeekBar spinSeekBar;

  @NonNull
  public final TextView spinText;

  @NonNull
  public final TextView startTextView;

  /**
   * ThumbnailView is a class of this project. bind only needs a view of that type, or a subclass,
   * at this ID.
   */
  @NonNull
  public final ThumbnailView thumbnailView;

  @NonNull
  public final Group xuanzhuanGroup;

  private EditSheetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Group biansuGroup,
      @NonNull RecyclerView bitmapRecyclerView, @NonNull ConstraintLayout bottomSheet,
      @NonNull TextView endTextView, @NonNull Group jianjiGroup, @NonNull TextView modeName,
      @NonNull AppCompatSeekBar speedSeekBar, @NonNull TextView speedText,
      @NonNull AppCompatSeekBar spinSeekBar, @NonNull TextView spinText,
      @NonNull TextView startTextView, @NonNull ThumbnailView thumbnailView,
      @NonNull Group xuanzhuanGroup) {
    this.rootView = rootView;
    this.biansuGroup = biansuGroup;
    this.bitmapRecyclerView = bitmapRecyclerView;
    this.bottomSheet = bottomSheet;
    this.endTextView = endTextView;
    this.jianjiGroup = jianjiGroup;
    this.modeName = modeName;
    this.speedSeekBar = speedSeekBar;
    this.speedText = speedText;
    this.spinSeekBar = spinSeekBar;
    this.spinText = spinText;
    this.startTextView = startTextView;
    this.thumbnailView = thumbnailView;
    this.xuanzhuanGroup = xuanzhuanGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout's own root comes back and the parent
    // supplies only layout params. This keeps bind working on the right view.
    View root = inflater.inflate(R.layout.edit_sheet_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditSheetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block jumps straight to the throw, with id left at the failed lookup.
    // For example, if speedText is missing, the earlier lookups succeed, id equals R.id.speedText,
    // and that name is reported.
    missingId: {
      id = R.id.biansuGroup;
      Group biansuGroup = rootView.findViewById(id);
      if (biansuGroup == null) {
        break missingId;
      }

      id = R.id.bitmapRecyclerView;
      RecyclerView bitmapRecyclerView = rootView.findViewById(id);
      if (bitmapRecyclerView == null) {
        break missingId;
      }

      // This step takes the root directly, with no null check and no change to id. If the root is
      // not a ConstraintLayout, the cast throws a ClassCastException before the remaining lookups
      // run.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.endTextView;
      TextView endTextView = rootView.findViewById(id);
      if (endTextView == null) {
        break missingId;
      }

      id = R.id.jianjiGroup;
      Group jianjiGroup = rootView.findViewById(id);
      if (jianjiGroup == null) {
        break missingId;
      }

      id = R.id.modeName;
      TextView modeName = rootView.findViewById(id);
      if (modeName == null) {
        break missingId;
      }

      id = R.id.speedSeekBar;
      AppCompatSeekBar speedSeekBar = rootView.findViewById(id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.speedText;
      TextView speedText = rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.spinSeekBar;
      AppCompatSeekBar spinSeekBar = rootView.findViewById(id);
      if (spinSeekBar == null) {
        break missingId;
      }

      id = R.id.spinText;
      TextView spinText = rootView.findViewById(id);
      if (spinText == null) {
        break missingId;
      }

      id = R.id.startTextView;
      TextView startTextView = rootView.findViewById(id);
      if (startTextView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ThumbnailView thumbnailView = rootView.findViewById(id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.xuanzhuanGroup;
      Group xuanzhuanGroup = rootView.findViewById(id);
      if (xuanzhuanGroup == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bottomSheet, so both fields hold
      // the same instance.
      return new EditSheetLayoutBinding((ConstraintLayout) rootView, biansuGroup, bitmapRecyclerView,
          bottomSheet, endTextView, jianjiGroup, modeName, speedSeekBar, speedText, spinSeekBar,
          spinText, startTextView, thumbnailView, xuanzhuanGroup);
    }
    // Reports the ID recorded at the failed lookup, in package:type/entry form, e.g. ending in
    // ":id/thumbnailView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
