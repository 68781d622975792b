/*
 * Binds the add_text_dialog layout: a RelativeLayout root, an EditText, a TextView, and a
 * RecyclerView and RelativeLayout under the add_text_color_picker ids. Callers reach bind through
 * either inflate method or by passing a view inflated elsewhere. bind looks up the four children
 * by id in a fixed order and either returns the filled holder or throws naming the first absent
 * id.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_host.R;

public final class AddTextDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addTextColorPickerRecyclerView;

  /**
   * This is a second RelativeLayout, distinct from rootView. It is found by its own id, so it may
   * be any descendant of the root.
   */
  @NonNull
  public final RelativeLayout addTextColorPickerRelativeLayout;

  @NonNull
  public final TextView addTextDoneTv;

  @NonNull
  public final EditText addTextEditText;

  private AddTextDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addTextColorPickerRecyclerView,
      @NonNull RelativeLayout addTextColorPickerRelativeLayout, @NonNull TextView addTextDoneTv,
      @NonNull EditText addTextEditText) {
    this.rootView = rootView;
    this.addTextColorPickerRecyclerView = addTextColorPickerRecyclerView;
    this.addTextColorPickerRelativeLayout = addTextColorPickerRelativeLayout;
    this.addTextDoneTv = addTextDoneTv;
    this.addTextEditText = addTextEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.add_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTextDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of checks decides which id is reported. If the EditText and the TextView are both
    // absent, add_text_done_tv is named because it is checked first.
    missingId: {
      RecyclerView addTextColorPickerRecyclerView = rootView.findViewById(R.id.add_text_color_picker_recycler_view);
      if (addTextColorPickerRecyclerView == null) {
        id = R.id.add_text_color_picker_recycler_view;
        break missingId;
      }

      RelativeLayout addTextColorPickerRelativeLayout = rootView.findViewById(R.id.add_text_color_picker_relative_layout);
      if (addTextColorPickerRelativeLayout == null) {
        id = R.id.add_text_color_picker_relative_layout;
        break missingId;
      }

      TextView addTextDoneTv = rootView.findViewById(R.id.add_text_done_tv);
      if (addTextDoneTv == null) {
        id = R.id.add_text_done_tv;
        break missingId;
      }

      EditText addTextEditText = rootView.findViewById(R.id.add_text_edit_text);
      if (addTextEditText == null) {
        id = R.id.add_text_edit_text;
        break missingId;
      }

      // Throws ClassCastException if the given view is not a RelativeLayout.
      return new AddTextDialogBinding((RelativeLayout) rootView, addTextColorPickerRecyclerView,
          addTextColorPickerRelativeLayout, addTextDoneTv, addTextEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
