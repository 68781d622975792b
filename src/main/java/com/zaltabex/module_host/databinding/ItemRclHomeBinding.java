package com.zaltabex.module_host.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding type for R.layout.item_rcl_home: the drawable of one home tile, shown by image_src on the root image.
 */
public abstract class ItemRclHomeBinding extends ViewDataBinding {
  @Bindable
  protected int mImageRes;

  protected ItemRclHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setImageRes(int imageRes);

  public int getImageRes() {
    return mImageRes;
  }
}
