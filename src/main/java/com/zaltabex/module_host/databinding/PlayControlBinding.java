/*
 * Exposes the play_control layout as typed fields: a ConstraintLayout root holding play and pause
 * images, position and duration texts, an ExoPlayer DefaultTimeBar, a hit text view and a plain
 * View. inflate creates the tree and passes it to bind. bind looks up seven ids in a fixed order
 * and either builds the holder or throws for the first missing id. Nothing here connects a player;
 * the fields are only references for callers.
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
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlayControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final TextView hit;

  /**
   * Typed as a plain View, so any widget carrying the view id satisfies bind.
   */
  @NonNull
  public final View view;

  private PlayControlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView exoDuration,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull TextView hit, @NonNull View view) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.hit = hit;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; when attachToParent is true, the parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.play_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayControlBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // The order is exo_duration, exo_pause, exo_play, exo_position, exo_progress, hit, view; the
    // first null result breaks out with its id.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // DefaultTimeBar comes from the ExoPlayer UI library; a different view type under
      // exo_progress throws ClassCastException at this assignment.
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.hit;
      TextView hit = rootView.findViewById(id);
      if (hit == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Runs only once all seven lookups succeed; the root cast expects a ConstraintLayout.
      return new PlayControlBinding((ConstraintLayout) rootView, exoDuration, exoPause, exoPlay,
          exoPosition, exoProgress, hit, view);
    }
    // For instance, if only exo_play is absent, id is R.id.exo_play and the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
