/*
 * Wraps the montage_fragment layout in typed fields: a CoordinatorLayout root, a ConstraintLayout
 * of function controls, eight text labels, a TextureView and a PlayerControlView from the
 * ExoPlayer UI library. inflate creates the tree and hands it to bind. bind performs eleven id
 * lookups in alphabetical field order and either builds the holder or throws for the first id not
 * found. Callers read the public final fields directly; nothing here wires listeners or a player.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;
import com.google.android.exoplayer2.ui.PlayerControlView;

public final class MontageFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final ConstraintLayout functionLayout;

  @NonNull
  public final TextView musicText;

  @NonNull
  public final PlayerControlView playerControlView;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView specialText;

  @NonNull
  public final TextView spliceText;

  @NonNull
  public final TextView stickerText;

  /**
   * Only stored here; this class sets up no surface on it.
   */
  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView upsideText;

  /**
   * Private constructor taking the root and all eleven children, called only from bind.
   */
  private MontageFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView backText,
      @NonNull TextView filterText, @NonNull ConstraintLayout functionLayout,
      @NonNull TextView musicText, @NonNull PlayerControlView playerControlView,
      @NonNull TextView saveText, @NonNull TextView specialText, @NonNull TextView spliceText,
      @NonNull TextView stickerText, @NonNull TextureView textureView,
      @NonNull TextView upsideText) {
    this.rootView = rootView;
    this.backText = backText;
    this.filterText = filterText;
    this.functionLayout = functionLayout;
    this.musicText = musicText;
    this.playerControlView = playerControlView;
    this.saveText = saveText;
    this.specialText = specialText;
    this.spliceText = spliceText;
    this.stickerText = stickerText;
    this.textureView = textureView;
    this.upsideText = upsideText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MontageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MontageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so attachment is decided below; attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.montage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MontageFragmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Eleven checks in alphabetical field order; the first null lookup breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.backText;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.filterText;
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.functionLayout;
      ConstraintLayout functionLayout = rootView.findViewById(id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.musicText;
      TextView musicText = rootView.findViewById(id);
      if (musicText == null) {
        break missingId;
      }

      // findViewById is generic, so if the view with this id is not a PlayerControlView, the
      // assignment throws ClassCastException rather than yielding null.
      id = R.id.playerControlView;
      PlayerControlView playerControlView = rootView.findViewById(id);
      if (playerControlView == null) {
        break missingId;
      }

      id = R.id.saveText;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.specialText;
      TextView specialText = rootView.findViewById(id);
      if (specialText == null) {
        break missingId;
      }

      id = R.id.spliceText;
      TextView spliceText = rootView.findViewById(id);
      if (spliceText == null) {
        break missingId;
      }

      id = R.id.stickerText;
      TextView stickerText = rootView.findViewById(id);
      if (stickerText == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.upsideText;
      TextView upsideText = rootView.findViewById(id);
      if (upsideText == null) {
        break missingId;
      }

      // Reached only when all eleven views exist; the root must be a CoordinatorLayout for this
      // cast to succeed.
      return new MontageFragmentBinding((CoordinatorLayout) rootView, backText, filterText,
          functionLayout, musicText, playerControlView, saveText, specialText, spliceText,
          stickerText, textureView, upsideText);
    }
    // For example, if playerControlView is missing, the first four lookups passed, id equals
    // R.id.playerControlView, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
