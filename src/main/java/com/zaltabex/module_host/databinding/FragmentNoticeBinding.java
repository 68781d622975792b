/*
 * Wraps the fragment_notice layout, whose ConstraintLayout root has no child views bound here, so
 * the binding only exposes that root through getRoot. inflate builds the layout and bind wraps its
 * root after a null check.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class FragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentNoticeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root; attaching by hand
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    // With no child lookups this is the only guard; a null would pass the cast below and break
    // getRoot's non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-ConstraintLayout root fails this cast with ClassCastException.
    return new FragmentNoticeBinding((ConstraintLayout) rootView);
  }
}
