/*
 * Binds a gender-choice screen's views to typed fields: a title bar and title text, a content
 * layout, and male and female images, with the root ConstraintLayout in rootLayout. mapBindings
 * fills a six-slot array using viewsWithIds, and the array constructor casts the slots into the
 * superclass fields. A click listener variable arrives through setVariable or setClickListener and
 * is only stored. The bind pass clears mDirtyFlags without touching views.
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

import com.beans.zijia.R;
import com.beans.zijia.BR;

public class ReLayoutChooseGenderBindingImpl extends ReLayoutChooseGenderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.linearLayout, 1);
        viewsWithIds.put(R.id.layout_gender_title, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.imageView_male, 4);
        viewsWithIds.put(R.id.imageView_female, 5);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ReLayoutChooseGenderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    public ReLayoutChooseGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Female comes before male in the superclass parameters, so slot 5 (imageView_female) is
        // passed first and slot 4 (imageView_male) second; swapping them would exchange the two
        // images with no error, since both casts succeed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // A matching id stores the listener and returns true; any other id leaves it untouched and
        // returns false, e.g. passing BR.clickListener with null clears the stored listener.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    /** Flag for the internal data binding execution pass */
    public long mDirtyFlags = -1;
}
