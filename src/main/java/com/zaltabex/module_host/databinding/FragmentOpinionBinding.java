/*
 * Gives typed access to the two children of the fragment_opinion layout, a Button and a
 * TextInputEditText, under a ConstraintLayout root. inflate builds the layout and passes its root
 * to bind. bind finds both children by ID and constructs the binding only when both exist.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentOpinionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final TextInputEditText editView;

  private FragmentOpinionBinding(@NonNull ConstraintLayout rootView, @NonNull Button commitBtn,
      @NonNull TextInputEditText editView) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.editView = editView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind; a true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpinionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // commitBtn is checked before editView, so if both are absent the error names commitBtn.
    missingId: {
      id = R.id.commitBtn;
      Button commitBtn = rootView.findViewById(id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.editView;
      TextInputEditText editView = rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentOpinionBinding((ConstraintLayout) rootView, commitBtn, editView);
    }
    // getResourceName converts the integer ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
