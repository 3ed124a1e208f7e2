/*
 * Implements the recommend-fragment binding. The constructor maps the root ConstraintLayout at
 * slot 0 and ten more views by id at slots 1 to 10, then passes them to the superclass in its
 * parameter order. The layout has no expressions, so executeBindings only clears the dirty bits.
 * setClickListener stores the listener without attaching it to any view here, and the value can be
 * read back through getClickListener.
 */
package com.beans.recommand.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beans.zijia.BR;

public class ReFragmentRecommendBindingImpl extends ReFragmentRecommendBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indices cast in the three-argument constructor. Id names
        // differ from field names: tv_search at slot 3 becomes searchInput, iv_chat at slot 4
        // becomes chatIcon, and app_bar at slot 5 becomes appBarLayout.
        sViewsWithIds.put(com.beans.recommand.R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(com.beans.recommand.R.id.layout_search, 2);
        sViewsWithIds.put(com.beans.recommand.R.id.tv_search, 3);
        sViewsWithIds.put(com.beans.recommand.R.id.iv_chat, 4);
        sViewsWithIds.put(com.beans.recommand.R.id.app_bar, 5);
        sViewsWithIds.put(com.beans.recommand.R.id.collapsingToolbarLayout, 6);
        sViewsWithIds.put(com.beans.recommand.R.id.recommend_banner, 7);
        sViewsWithIds.put(com.beans.recommand.R.id.recyclerView_subject, 8);
        sViewsWithIds.put(com.beans.recommand.R.id.tabLayout, 9);
        sViewsWithIds.put(com.beans.recommand.R.id.viewPager, 10);
    }

    public ReFragmentRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus ten views mapped by id at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ReFragmentRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slot 6 (collapsingToolbarLayout) is
        // taken as a LinearLayout and slot 3 (tv_search) as an EditText. If either view has a
        // different type in the layout, this fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.youth.banner.Banner) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Only the root carries a binding tag to clear; the other views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, the invalidate-all flag for this binding.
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
        // Only clickListener is recognised; any other id returns false and stores nothing.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // Only stores the reference: no dirty bit, property notification or rebind request
        // follows.
        this.mClickListener = clickListener;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bits is all executeBindings does, so hasPendingBindings returns false
            // after a bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
