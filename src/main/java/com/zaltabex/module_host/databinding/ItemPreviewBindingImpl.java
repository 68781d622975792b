/*
 * Shows a file path in the inner ImageView through the app's setPreview adapter. The layout has
 * three views: the FrameLayout root, the bound image, and topImage, which has no expression and is
 * found by id. topImage is only handed to the superclass for callers to use. Changes to path
 * follow the dirty-flag cycle: mark, request rebind, then one write per pass.
 */
package com.zaltabex.module_host.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltabex.module_host.BR;
import com.zaltabex.module_host.R;

/**
 * Writes path into the views of R.layout.item_preview.
 */
public class ItemPreviewBindingImpl extends ItemPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // topImage has no binding expression, so it is found through its view id and stored at
        // slot 2 of the bindings array.
        sViewsWithIds.put(R.id.topImage, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 the bound image, 2 topImage from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Both tagged views have their lookup tags cleared; topImage had no such tag to clear.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor's call leaves 0x2, so the first pass shows the path even if it
                // is still null.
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
        // Only BR.path (5) is accepted; other ids return false.
        if (BR.path == variableId) {
            setPath((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPath(@Nullable java.lang.String path) {
        this.mPath = path;
        synchronized(this) {
            // Bit 0 records a new path; a pending full refresh in bit 1 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.path);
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
            dirtyFlags = mDirtyFlags;
            // Swaps the flags to 0 under the lock; a later setPath therefore schedules its own
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String path = mPath;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Only mboundView1 receives the path; the root and topImage are untouched. E.g. flags
            // 0x1 or 0x2 both pass the 0x3 mask and trigger this call.
            com.zaltabex.module_host.binding.BindingKt.setPreview(this.mboundView1, path);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): path
        flag 1 (0x2L): null
    flag mapping end*/
}
