/*
 * Gives typed access to the picture_fragment layout: a ConstraintLayout root with a Material
 * FloatingActionButton, a hitText TextView, an ImageView and a ContentLoadingProgressBar. inflate
 * produces the view tree and hands it to bind. bind finds the four children by id in a fixed order
 * and builds the holder, or throws for the first id not found.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class PictureFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backButton;

  @NonNull
  public final TextView hitText;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private PictureFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backButton, @NonNull TextView hitText,
      @NonNull ImageView picture, @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.hitText = hitText;
    this.picture = picture;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.picture_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureFragmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run backButton, hitText, picture, progressBar; each break keeps id at the one that
    // failed.
    missingId: {
      id = R.id.backButton;
      FloatingActionButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.hitText;
      TextView hitText = rootView.findViewById(id);
      if (hitText == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A view with this id that is not a ContentLoadingProgressBar makes the assignment throw
      // ClassCastException instead of breaking.
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new PictureFragmentBinding((ConstraintLayout) rootView, backButton, hitText, picture,
          progressBar);
    }
    // For example, a missing picture view gives "Missing required view with ID: " followed by
    // picture's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
