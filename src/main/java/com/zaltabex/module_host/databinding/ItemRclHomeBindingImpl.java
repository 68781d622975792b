/*
 * Keeps the drawable id of one home tile and passes it to setImageSrc on the root ImageView at
 * rebind. setImageRes stores the id, sets bit 0x1 and requests a rebind. invalidateAll sets bit
 * 0x2, and executeBindings clears both under the lock before writing when either is set.
 */
package com.zaltabex.module_host.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltabex.module_host.BR;

/**
 * Writes imageRes into the views of R.layout.item_rcl_home.
 */
public class ItemRclHomeBindingImpl extends ItemRclHomeBinding {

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
    private final android.widget.ImageView mboundView0;

    public ItemRclHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root ImageView is the only bound view, so one slot is enough and no id map is
        // needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemRclHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so setImageSrc runs once even before setImageRes, with mImageRes
        // still at its default of 0.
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
        if (BR.imageRes == variableId) {
            // The Object is cast to Integer and unboxed, so null throws NullPointerException and
            // any other boxed type throws ClassCastException.
            setImageRes((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageRes(int imageRes) {
        this.mImageRes = imageRes;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to take the flags, so the change
            // is written in the current pass or the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageRes);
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
            // Zeroed while still locked; a setImageRes during the view write below marks a fresh
            // pass.
            mDirtyFlags = 0;
        }
        int imageRes = mImageRes;

        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            com.zaltabex.module_host.binding.BindingKt.setImageSrc(this.mboundView0, imageRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageRes
        flag 1 (0x2L): null
    flag mapping end*/
}
