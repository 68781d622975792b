/*
 * Implements the item_video binding by pushing a VideoItem's number and text color into the
 * layout's single TextView. Changes are tracked in the mDirtyFlags bit mask: setVideoItem sets bit
 * 0x1 and invalidateAll sets 0x2, and both request a rebind. executeBindings later takes and
 * clears the mask, reads the item, and updates the view when either bit is set. After
 * construction, every read or write of the mask happens inside synchronized(this).
 */
package com.zaltabex.module_host.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltabex.module_host.BR;

public class ItemVideoBindingImpl extends ItemVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Here mapBindings returns two views: index 0 is the ConstraintLayout root and index 1 is
        // the TextView, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty so the first pass shows the current item, even when it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which can drop a pending 0x1 bit; executeBindings tests
            // both bits through the same 0x3 mask, so the outcome is unchanged.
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
        // Any id other than BR.videoItem returns false and changes nothing.
        if (BR.videoItem == variableId) {
            setVideoItem((com.zaltabex.module_host.ui.video.VideoItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoItem(@Nullable com.zaltabex.module_host.ui.video.VideoItem videoItem) {
        this.mVideoItem = videoItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter call made during this pass sets fresh
            // bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoItemTextColor = null;
        java.lang.String videoItemNumber = null;
        com.zaltabex.module_host.ui.video.VideoItem videoItem = mVideoItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves both values null, and those nulls are still passed to the
                // text and color adapters.
                if (videoItem != null) {
                    // read videoItem.number
                    videoItemNumber = videoItem.getNumber();
                    // read videoItem.textColor
                    videoItemTextColor = videoItem.getTextColor();
                }
        }
        // Mask 0x3 covers both flags; after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2,
        // so the view is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, videoItemNumber);
            com.zaltabex.module_host.binding.BindingKt.setTextColor(this.mboundView1, videoItemTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoItem
        flag 1 (0x2L): null
    flag mapping end*/
}
