package com.zaltabex.module_host.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding type for R.layout.item_preview: a saved file loaded by image_glide; topImage is left to the caller.
 */
public abstract class ItemPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView topImage;

  @Bindable
  protected String mPath;

  protected ItemPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView topImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topImage = topImage;
  }

  public abstract void setPath(@Nullable String path);

  @Nullable
  public String getPath() {
    return mPath;
  }
}
