/*
 * Binds a birthday-choice screen's views to typed fields: a title bar with back image and title
 * text, a picker container, two texts, and the root ConstraintLayout in rootLayout. The view-only
 * constructor collects the seven mapped views plus the root into an eight-slot array through
 * mapBindings and viewsWithIds. One variable, a click listener, is routed by setVariable to
 * setClickListener and only stored there; executeBindings just clears mDirtyFlags.
 */
package com.beans.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beans.zijia.R;
import com.beans.zijia.BR;

public class ReLayoutChooseBirthdayBindingImpl extends ReLayoutChooseBirthdayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.linearLayout, 1);
        viewsWithIds.put(R.id.layout_choose_birthday_title, 2);
        viewsWithIds.put(R.id.imageview_back, 3);
        viewsWithIds.put(R.id.tv_title, 4);
        viewsWithIds.put(R.id.layout_picker_view, 5);
        viewsWithIds.put(R.id.tv_only_self_know, 6);
        viewsWithIds.put(R.id.tv_next, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ReLayoutChooseBirthdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    public ReLayoutChooseBirthdayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass parameter order: slot 3 is the back image, slot 2 the title
        // bar, slot 5 the picker, slot 1 the content layout, then 7, 6 and 4 for the next,
        // self-only and title texts.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L marks the layout dirty; setClickListener does not change this flag, so
                // setting a listener alone requests no rebind.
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
        // Only BR.clickListener is accepted; the value is cast to View.OnClickListener, so a
        // non-null object of another type throws ClassCastException, while null clears the
        // listener. Other ids return false.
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
