package com.zaltabex.module_host.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding type for R.layout.item_rcl_history: one visited address as the text of the row; btn_delete is left to the caller.
 */
public abstract class ItemRclHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnDelete;

  @Bindable
  protected String mUrl;

  protected ItemRclHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }
}
