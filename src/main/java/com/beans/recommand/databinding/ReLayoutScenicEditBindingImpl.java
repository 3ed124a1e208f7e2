/*
 * Concrete binding for the scenic edit layout: it pulls the views out of the inflated tree by
 * slot, passes them to the parent, and stores a click listener without applying it to any view.
 * setVariable routes the clickListener id to the setter, and executeBindings only clears the dirty
 * flags, so a rebind changes nothing on screen. The listener is reachable only through
 * getClickListener.
 */
package com.beans.recommand.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.beans.zijia.BR;
import com.beans.zijia.R;

public class ReLayoutScenicEditBindingImpl extends ReLayoutScenicEditBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot index. Slot 0 is the root, found without an id entry, so the
        // indices run from 1 to 9 and mapBindings is given an array length of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_search, 1);
        sViewsWithIds.put(R.id.tv_title_cancel, 2);
        sViewsWithIds.put(R.id.tv_title_content, 3);
        sViewsWithIds.put(R.id.tv_title_save, 4);
        sViewsWithIds.put(R.id.grideview_scenic, 5);
        sViewsWithIds.put(R.id.layout_search_scenic, 6);
        sViewsWithIds.put(R.id.tv_scenic, 7);
        sViewsWithIds.put(R.id.tv_search_scenic, 8);
        sViewsWithIds.put(R.id.et_scenic_content, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ReLayoutScenicEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ReLayoutScenicEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.GridView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is the only view whose tag is cleared here, because every other view was found
        // by id rather than by a binding tag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll drops the all-ones starting flags to 0x2 and requests a rebind.
        // hasPendingBindings stays true until executeBindings zeroes the flags.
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
        // Only clickListener is accepted. The value is cast without a check, so a non-listener object
        // throws ClassCastException; any other id returns false.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Only stores the reference and touches no dirty bit, so calling it neither schedules a
        // rebind nor makes hasPendingBindings true.
        this.mClickListener = ClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
