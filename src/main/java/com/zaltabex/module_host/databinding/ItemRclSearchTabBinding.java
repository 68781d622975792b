package com.zaltabex.module_host.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding type for R.layout.item_rcl_search_tab: one address fragment ("www.", ".com"...) as the text of the root.
 */
public abstract class ItemRclSearchTabBinding extends ViewDataBinding {
  @Bindable
  protected String mContent;

  protected ItemRclSearchTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }
}
