/*
 * Binds the video_fragment layout to final fields: a NestedScrollView root containing a JzvdStd
 * view, a FrameLayout, two RecyclerViews and five TextViews. Callers get a binding through
 * inflate, which builds the tree and calls bind, or through bind on an existing tree. bind checks
 * all nine children by ID in a fixed order and throws on the first missing one, so a returned
 * binding never holds a null view.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.zaltabex.module_host.R;

public final class VideoFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView collectTextView;

  @NonNull
  public final JzvdStd jzvdStd;

  @NonNull
  public final TextView recommendHitTextView;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView videoHitTextView;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final RecyclerView videoRecyclerView;

  private VideoFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView collectTextView, @NonNull JzvdStd jzvdStd,
      @NonNull TextView recommendHitTextView, @NonNull RecyclerView recommendRecyclerView,
      @NonNull TextView subTitleTextView, @NonNull TextView titleTextView,
      @NonNull TextView videoHitTextView, @NonNull FrameLayout videoLayout,
      @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.collectTextView = collectTextView;
    this.jzvdStd = jzvdStd;
    this.recommendHitTextView = recommendHitTextView;
    this.recommendRecyclerView = recommendRecyclerView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
    this.videoHitTextView = videoHitTextView;
    this.videoLayout = videoLayout;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the NestedScrollView root itself, which bind
    // casts. A true value would return parent instead.
    View root = inflater.inflate(R.layout.video_fragment, parent, false);
    // With attachToParent true, parent must be non-null. The one-argument overload passes false
    // with a null parent and never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order, from collectTextView to videoRecyclerView, and id is
    // reassigned before each one so the break leaves it at the failing view's ID. For example, a
    // layout lacking subTitleTextView passes the first four checks and reports
    // R.id.subTitleTextView, and the last four are never checked.
    missingId: {
      id = R.id.collectTextView;
      // findViewById searches rootView and all of its descendants, so a matching ID anywhere in
      // the tree satisfies the check, not only among direct children.
      TextView collectTextView = rootView.findViewById(id);
      if (collectTextView == null) {
        break missingId;
      }

      id = R.id.jzvdStd;
      JzvdStd jzvdStd = rootView.findViewById(id);
      if (jzvdStd == null) {
        break missingId;
      }

      id = R.id.recommendHitTextView;
      TextView recommendHitTextView = rootView.findViewById(id);
      if (recommendHitTextView == null) {
        break missingId;
      }

      id = R.id.recommendRecyclerView;
      RecyclerView recommendRecyclerView = rootView.findViewById(id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = rootView.findViewById(id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.videoHitTextView;
      TextView videoHitTextView = rootView.findViewById(id);
      if (videoHitTextView == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = rootView.findViewById(id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed; any other type throws
      // ClassCastException once all nine children are found.
      return new VideoFragmentBinding((NestedScrollView) rootView, collectTextView, jzvdStd,
          recommendHitTextView, recommendRecyclerView, subTitleTextView, titleTextView,
          videoHitTextView, videoLayout, videoRecyclerView);
    }
    // This line is reached only through a break, never after a successful return, and
    // getResourceName renders id as readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
