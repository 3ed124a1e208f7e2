/*
 * Holds typed references to the views of a list layout: a SmartRefreshLayout, a RecyclerView, and
 * a ConstraintLayout with an ImageView and a TextView, plus the root in rootLayout2. The
 * one-argument constructor walks the inflated tree with mapBindings, placing each view at the slot
 * viewsWithIds gives it. The array constructor then casts those slots into fields. No variables
 * are bound, so a rebind pass only clears mDirtyFlags, which invalidateAll sets and
 * hasPendingBindings reads.
 */
package com.beans.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.beans.zijia.R;

public class AcCommonListLayoutBindingImpl extends AcCommonListLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Maps view ids to bindings-array slots; slot 0 is kept for the root, so the five ids fill
        // slots 1 to 5.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.account_sf, 1);
        viewsWithIds.put(R.id.ac_common_rv, 2);
        viewsWithIds.put(R.id.cl_empty_root, 3);
        viewsWithIds.put(R.id.iv1, 4);
        viewsWithIds.put(R.id.tv_empty_des, 5);
    }
    @NonNull
    public final ConstraintLayout rootLayout2;

    public AcCommonListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    public AcCommonListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must line up with the superclass constructor's parameter order, e.g. slot
        // 2 (the RecyclerView) is passed before slot 1 (the refresh layout).
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to 0 makes hasPendingBindings return false until invalidateAll sets the
            // flag again.
            mDirtyFlags = 0L;
        }
    }

    /** Flag for the internal data binding execution pass */
    public long mDirtyFlags = -1;
}
