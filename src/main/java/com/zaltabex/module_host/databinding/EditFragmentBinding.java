/*
 * Gives callers typed references to the children of the edit_fragment layout, so they need no
 * lookups of their own. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves eleven child views by ID and constructs the binding only when all of them are present;
 * otherwise it throws, naming the first absent ID. The references are final, so they stay tied to
 * the instances found at bind time, and getRoot returns the ConstraintLayout the tree was bound
 * from.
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

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class EditFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is reachable only through getRoot, which satisfies the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brushText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView currentModeText;

  @NonNull
  public final TextView emojiText;

  @NonNull
  public final TextView eraserText;

  /**
   * Typed as the photoeditor library's PhotoEditorView. The layout must place that class, or a
   * subclass, at this ID, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PhotoEditorView photoEditView;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final TextView stickerText;

  @NonNull
  public final TextView textText;

  @NonNull
  public final ImageView undoButton;

  private EditFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brushText,
      @NonNull ImageView closeButton, @NonNull TextView currentModeText,
      @NonNull TextView emojiText, @NonNull TextView eraserText,
      @NonNull PhotoEditorView photoEditView, @NonNull ImageView redoButton,
      @NonNull ImageView saveButton, @NonNull TextView stickerText, @NonNull TextView textText,
      @NonNull ImageView undoButton) {
    this.rootView = rootView;
    this.brushText = brushText;
    this.closeButton = closeButton;
    this.currentModeText = currentModeText;
    this.emojiText = emojiText;
    this.eraserText = eraserText;
    this.photoEditView = photoEditView;
    this.redoButton = redoButton;
    this.saveButton = saveButton;
    this.stickerText = stickerText;
    this.textText = textText;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent-derived layout params and is never
   * attached.
   */
  @NonNull
  public static EditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Passing parent still lets the inflater build layout params for the root from it.
    View root = inflater.inflate(R.layout.edit_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, while id still holds
    // the ID that was just tried. The code after the block therefore reports exactly that one.
    // Checks run in field order: if closeButton and undoButton are both absent, only closeButton
    // is named.
    missingId: {
      id = R.id.brushText;
      TextView brushText = rootView.findViewById(id);
      if (brushText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.currentModeText;
      TextView currentModeText = rootView.findViewById(id);
      if (currentModeText == null) {
        break missingId;
      }

      id = R.id.emojiText;
      TextView emojiText = rootView.findViewById(id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.eraserText;
      TextView eraserText = rootView.findViewById(id);
      if (eraserText == null) {
        break missingId;
      }

      id = R.id.photoEditView;
      PhotoEditorView photoEditView = rootView.findViewById(id);
      if (photoEditView == null) {
        break missingId;
      }

      id = R.id.redoButton;
      ImageView redoButton = rootView.findViewById(id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ImageView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.stickerText;
      TextView stickerText = rootView.findViewById(id);
      if (stickerText == null) {
        break missingId;
      }

      id = R.id.textText;
      TextView textText = rootView.findViewById(id);
      if (textText == null) {
        break missingId;
      }

      id = R.id.undoButton;
      ImageView undoButton = rootView.findViewById(id);
      if (undoButton == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout. A layout with a different root type fails
      // here with a ClassCastException, not with the missing-view error.
      return new EditFragmentBinding((ConstraintLayout) rootView, brushText, closeButton,
          currentModeText, emojiText, eraserText, photoEditView, redoButton, saveButton, stickerText,
          textText, undoButton);
    }
    // getResourceName gives the full package:type/entry name, so a missing saveButton produces a
    // message ending in ":id/saveButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
