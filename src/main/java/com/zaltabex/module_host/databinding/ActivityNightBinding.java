/*
 * Holds typed references to the activity_night layout: a LinearLayout root, a RelativeLayout named
 * layoutImages and nineteen ImageViews. Both inflate methods feed bind, which looks up each view
 * by id in a fixed order and fails on the first one that is absent, so an instance exists only
 * when every view was found. The fields are final, so the references stay fixed for the life of
 * the binding.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class ActivityNightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * image16, image4 and image9 come from ids image_16, image_4 and image_9, which are separate
   * from the iv_image16, iv_image4 and iv_image9 views behind the ivImage fields with the same
   * numbers.
   */
  @NonNull
  public final ImageView image16;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image9;

  /**
   * The ivImage fields run from 1 to 16 and are declared in string order (1, then 10 to 16, then 2
   * to 9), and the constructor takes them in that same order.
   */
  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage10;

  @NonNull
  public final ImageView ivImage11;

  @NonNull
  public final ImageView ivImage12;

  @NonNull
  public final ImageView ivImage13;

  @NonNull
  public final ImageView ivImage14;

  @NonNull
  public final ImageView ivImage15;

  @NonNull
  public final ImageView ivImage16;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final ImageView ivImage4;

  @NonNull
  public final ImageView ivImage5;

  @NonNull
  public final ImageView ivImage6;

  @NonNull
  public final ImageView ivImage7;

  @NonNull
  public final ImageView ivImage8;

  @NonNull
  public final ImageView ivImage9;

  @NonNull
  public final RelativeLayout layoutImages;

  /**
   * All these arguments are positional ImageViews, so swapping two in a call still compiles but
   * assigns the wrong views; the call in bind must keep the declared order.
   */
  private ActivityNightBinding(@NonNull LinearLayout rootView, @NonNull ImageView image16,
      @NonNull ImageView image4, @NonNull ImageView image9, @NonNull ImageView ivImage1,
      @NonNull ImageView ivImage10, @NonNull ImageView ivImage11, @NonNull ImageView ivImage12,
      @NonNull ImageView ivImage13, @NonNull ImageView ivImage14, @NonNull ImageView ivImage15,
      @NonNull ImageView ivImage16, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3,
      @NonNull ImageView ivImage4, @NonNull ImageView ivImage5, @NonNull ImageView ivImage6,
      @NonNull ImageView ivImage7, @NonNull ImageView ivImage8, @NonNull ImageView ivImage9,
      @NonNull RelativeLayout layoutImages) {
    this.rootView = rootView;
    this.image16 = image16;
    this.image4 = image4;
    this.image9 = image9;
    this.ivImage1 = ivImage1;
    this.ivImage10 = ivImage10;
    this.ivImage11 = ivImage11;
    this.ivImage12 = ivImage12;
    this.ivImage13 = ivImage13;
    this.ivImage14 = ivImage14;
    this.ivImage15 = ivImage15;
    this.ivImage16 = ivImage16;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivImage4 = ivImage4;
    this.ivImage5 = ivImage5;
    this.ivImage6 = ivImage6;
    this.ivImage7 = ivImage7;
    this.ivImage8 = ivImage8;
    this.ivImage9 = ivImage9;
    this.layoutImages = layoutImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, which bind takes from the view it was
    // given, so no new view is made.
    return rootView;
  }

  @NonNull
  public static ActivityNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; with attachToParent true the
    // parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in declaration order and stop at the first null. For example, if both iv_image3
    // and layout_images are absent, iv_image3 is reported because it is checked first.
    missingId: {
      ImageView image16 = rootView.findViewById(R.id.image_16);
      if (image16 == null) {
        id = R.id.image_16;
        break missingId;
      }

      ImageView image4 = rootView.findViewById(R.id.image_4);
      if (image4 == null) {
        id = R.id.image_4;
        break missingId;
      }

      ImageView image9 = rootView.findViewById(R.id.image_9);
      if (image9 == null) {
        id = R.id.image_9;
        break missingId;
      }

      ImageView ivImage1 = rootView.findViewById(R.id.iv_image1);
      if (ivImage1 == null) {
        id = R.id.iv_image1;
        break missingId;
      }

      ImageView ivImage10 = rootView.findViewById(R.id.iv_image10);
      if (ivImage10 == null) {
        id = R.id.iv_image10;
        break missingId;
      }

      ImageView ivImage11 = rootView.findViewById(R.id.iv_image11);
      if (ivImage11 == null) {
        id = R.id.iv_image11;
        break missingId;
      }

      ImageView ivImage12 = rootView.findViewById(R.id.iv_image12);
      if (ivImage12 == null) {
        id = R.id.iv_image12;
        break missingId;
      }

      ImageView ivImage13 = rootView.findViewById(R.id.iv_image13);
      if (ivImage13 == null) {
        id = R.id.iv_image13;
        break missingId;
      }

      ImageView ivImage14 = rootView.findViewById(R.id.iv_image14);
      if (ivImage14 == null) {
        id = R.id.iv_image14;
        break missingId;
      }

      ImageView ivImage15 = rootView.findViewById(R.id.iv_image15);
      if (ivImage15 == null) {
        id = R.id.iv_image15;
        break missingId;
      }

      ImageView ivImage16 = rootView.findViewById(R.id.iv_image16);
      if (ivImage16 == null) {
        id = R.id.iv_image16;
        break missingId;
      }

      ImageView ivImage2 = rootView.findViewById(R.id.iv_image2);
      if (ivImage2 == null) {
        id = R.id.iv_image2;
        break missingId;
      }

      ImageView ivImage3 = rootView.findViewById(R.id.iv_image3);
      if (ivImage3 == null) {
        id = R.id.iv_image3;
        break missingId;
      }

      ImageView ivImage4 = rootView.findViewById(R.id.iv_image4);
      if (ivImage4 == null) {
        id = R.id.iv_image4;
        break missingId;
      }

      ImageView ivImage5 = rootView.findViewById(R.id.iv_image5);
      if (ivImage5 == null) {
        id = R.id.iv_image5;
        break missingId;
      }

      ImageView ivImage6 = rootView.findViewById(R.id.iv_image6);
      if (ivImage6 == null) {
        id = R.id.iv_image6;
        break missingId;
      }

      ImageView ivImage7 = rootView.findViewById(R.id.iv_image7);
      if (ivImage7 == null) {
        id = R.id.iv_image7;
        break missingId;
      }

      ImageView ivImage8 = rootView.findViewById(R.id.iv_image8);
      if (ivImage8 == null) {
        id = R.id.iv_image8;
        break missingId;
      }

      ImageView ivImage9 = rootView.findViewById(R.id.iv_image9);
      if (ivImage9 == null) {
        id = R.id.iv_image9;
        break missingId;
      }

      // layoutImages is looked up from the root like the ImageViews, so it is found wherever it
      // sits in the root's subtree.
      RelativeLayout layoutImages = rootView.findViewById(R.id.layout_images);
      if (layoutImages == null) {
        id = R.id.layout_images;
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityNightBinding((LinearLayout) rootView, image16, image4, image9, ivImage1,
          ivImage10, ivImage11, ivImage12, ivImage13, ivImage14, ivImage15, ivImage16, ivImage2,
          ivImage3, ivImage4, ivImage5, ivImage6, ivImage7, ivImage8, ivImage9, layoutImages);
    }
    // getResourceName turns the int id into its full resource name for the message, and the
    // NullPointerException is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
