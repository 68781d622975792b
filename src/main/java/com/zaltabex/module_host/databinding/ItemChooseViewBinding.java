package com.zaltabex.module_host.databinding;

import android.graphics.Bitmap;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding type for R.layout.item_choose_view: one video thumbnail, shown by image_bitmap on the root image.
 */
public abstract class ItemChooseViewBinding extends ViewDataBinding {
  @Bindable
  protected Bitmap mBitmap;

  protected ItemChooseViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBitmap(@Nullable Bitmap bitmap);

  @Nullable
  public Bitmap getBitmap() {
    return mBitmap;
  }
}
