/*
 * Wraps the fragment_privacy layout, a NestedScrollView root with one TextView child, priText.
 * inflate builds the layout and passes it to bind. bind finds priText by ID and throws naming that
 * ID if it is absent.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView priText;

  private FragmentPrivacyBinding(@NonNull NestedScrollView rootView, @NonNull TextView priText) {
    this.rootView = rootView;
    this.priText = priText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, reaches bind; a true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one jumps to the error below.
    int id;
    // With a single lookup, any failure here reports priText's resource name.
    missingId: {
      id = R.id.priText;
      TextView priText = rootView.findViewById(id);
      if (priText == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollView; a different root type throws
      // ClassCastException.
      return new FragmentPrivacyBinding((NestedScrollView) rootView, priText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
