/*
 * Gives code direct handles to the ten child views of the fragment_home layout, under a
 * NestedScrollView root: a ViewPager2, a RecyclerView and eight TextViews. Both inflate overloads
 * build the layout and pass its root to bind. bind looks up every child by ID and only then calls
 * the private constructor, so a caller gets either a filled binding or an exception.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zaltabex.module_host.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as NestedScrollView rather than View, so callers can
   * use scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final TextView gifText;

  @NonNull
  public final TextView hitText;

  @NonNull
  public final TextView imageEdit;

  @NonNull
  public final TextView markText;

  @NonNull
  public final TextView picSplice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView tietuText;

  @NonNull
  public final TextView titleTextView;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewPager2 bannerViewPager, @NonNull TextView gifText, @NonNull TextView hitText,
      @NonNull TextView imageEdit, @NonNull TextView markText, @NonNull TextView picSplice,
      @NonNull RecyclerView recyclerView, @NonNull TextView subTitleText,
      @NonNull TextView tietuText, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.gifText = gifText;
    this.hitText = hitText;
    this.imageEdit = imageEdit;
    this.markText = markText;
    this.picSplice = picSplice;
    this.recyclerView = recyclerView;
    this.subTitleText = subTitleText;
    this.tietuText = tietuText;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater applies no parent layout params to the root and leaves it
    // detached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because with attach true it would return the parent
    // instead of the layout root, and bind needs the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // id holds the last ID tried, so after a break it names the absent view; if gifText and
    // recyclerView were both missing, the message names gifText because it is checked first.
    missingId: {
      id = R.id.bannerViewPager;
      ViewPager2 bannerViewPager = rootView.findViewById(id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.gifText;
      TextView gifText = rootView.findViewById(id);
      if (gifText == null) {
        break missingId;
      }

      id = R.id.hitText;
      TextView hitText = rootView.findViewById(id);
      if (hitText == null) {
        break missingId;
      }

      id = R.id.imageEdit;
      TextView imageEdit = rootView.findViewById(id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.markText;
      TextView markText = rootView.findViewById(id);
      if (markText == null) {
        break missingId;
      }

      id = R.id.picSplice;
      TextView picSplice = rootView.findViewById(id);
      if (picSplice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      TextView subTitleText = rootView.findViewById(id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tietuText;
      TextView tietuText = rootView.findViewById(id);
      if (tietuText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView; any other root type fails here with
      // ClassCastException.
      return new FragmentHomeBinding((NestedScrollView) rootView, bannerViewPager, gifText, hitText,
          imageEdit, markText, picSplice, recyclerView, subTitleText, tietuText, titleTextView);
    }
    // getResourceName turns the integer ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
