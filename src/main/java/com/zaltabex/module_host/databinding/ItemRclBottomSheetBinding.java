package com.zaltabex.module_host.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zaltabex.module_host.entity.ItemData;

/**
 * Base binding type for R.layout.item_rcl_bottom_sheet: one tool of the home bottom sheet: its icon, title and subtitle.
 */
public abstract class ItemRclBottomSheetBinding extends ViewDataBinding {
  @Bindable
  protected ItemData mItemData;

  protected ItemRclBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemData(@Nullable ItemData itemData);

  @Nullable
  public ItemData getItemData() {
    return mItemData;
  }
}
