/*
 * Binds the dialog_fragment_policy layout: a ConstraintLayout root with two Buttons and two
 * TextViews. Callers get an instance from either inflate method, or from bind on a view they
 * already inflated. bind checks the four ids in turn and builds the holder only when all are
 * present.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class DialogFragmentPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * cancelButton and confirmButton share the Button type, and messageText and titleText share
   * TextView, so swapping either pair in the call below compiles but binds the wrong view.
   */
  private DialogFragmentPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. When attachToParent is true, addView is called on the
    // parent, so it must not be null.
    View root = inflater.inflate(R.layout.dialog_fragment_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPolicyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run cancel, confirm, message, title. If the message and title views are both absent,
    // messageText is reported.
    missingId: {
      Button cancelButton = rootView.findViewById(R.id.cancelButton);
      if (cancelButton == null) {
        id = R.id.cancelButton;
        break missingId;
      }

      Button confirmButton = rootView.findViewById(R.id.confirmButton);
      if (confirmButton == null) {
        id = R.id.confirmButton;
        break missingId;
      }

      TextView messageText = rootView.findViewById(R.id.messageText);
      if (messageText == null) {
        id = R.id.messageText;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.titleText);
      if (titleText == null) {
        id = R.id.titleText;
        break missingId;
      }

      return new DialogFragmentPolicyBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, messageText, titleText);
    }
    // The message carries the full resource name of the first absent id, thrown as a
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
