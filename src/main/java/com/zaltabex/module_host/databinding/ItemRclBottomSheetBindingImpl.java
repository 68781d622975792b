/*
 * Fills one row of four views from a single ItemData: an icon from its image resource id and two
 * TextViews from its title and subtitle. ItemData itself is not observed, so changing its fields
 * after setItemData shows nothing until setItemData or invalidateAll runs again. A pass reads all
 * three values together and writes all three views together.
 */
package com.zaltabex.module_host.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltabex.module_host.BR;

/**
 * Writes itemData into the views of R.layout.item_rcl_bottom_sheet.
 */
public class ItemRclBottomSheetBindingImpl extends ItemRclBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id lookup; every child has a binding expression and a lookup tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemRclBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the LinearLayout root, 1 the icon, 2 the title, 3 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRclBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's lookup tag is cleared before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Leaves 0x2 pending, so the first pass fills the row even before setItemData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.itemData (4) is accepted; other ids return false and change nothing.
        if (BR.itemData == variableId) {
            setItemData((com.zaltabex.module_host.entity.ItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable com.zaltabex.module_host.entity.ItemData itemData) {
        this.mItemData = itemData;
        synchronized(this) {
            // One bit covers the whole object, so title, subtitle and icon are always refreshed
            // together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, changes inside ItemData never reach this method's caller path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes the pending flags and clears them in one locked step.
            mDirtyFlags = 0;
        }
        // These defaults stay in place when itemData is null: the icon adapter gets 0 and both
        // texts get null.
        int itemDataImageRes = 0;
        java.lang.String itemDataTitle = null;
        java.lang.String itemDataSubTitle = null;
        com.zaltabex.module_host.entity.ItemData itemData = mItemData;

        // Reads the three properties only when a pass is due, using the local snapshot of
        // mItemData.
        if ((dirtyFlags & 0x3L) != 0) {
                if (itemData != null) {
                    // read itemData.imageRes
                    itemDataImageRes = itemData.getImageRes();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                    // read itemData.subTitle
                    itemDataSubTitle = itemData.getSubTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon goes through the app's setImageSrc adapter with a resource id, not a
            // drawable.
            com.zaltabex.module_host.binding.BindingKt.setImageSrc(this.mboundView1, itemDataImageRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemDataSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
