/*
 * Binds a web screen's views to typed fields: a back image, a title text, a frame container and a
 * WebView, with the root LinearLayout kept in rootLayout2. The view-only constructor collects them
 * with mapBindings into a five-slot array whose indices come from viewsWithIds. The array
 * constructor casts each slot to its view type. No variables are bound, so the binding cycle only
 * toggles mDirtyFlags between set and clear.
 */
package com.beans.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beans.zijia.R;

public class ActivityCustomWebBindingImpl extends ActivityCustomWebBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imageview_custom_web_back, 1);
        viewsWithIds.put(R.id.tv_title, 2);
        viewsWithIds.put(R.id.fl_container, 3);
        viewsWithIds.put(R.id.webView, 4);
    }
    @NonNull
    public final LinearLayout rootLayout2;

    public ActivityCustomWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    public ActivityCustomWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not index order: slot 3 (the frame)
        // comes first, then 1, 2 and 4; a slot paired with the wrong type fails its cast at
        // construction.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (WebView) bindings[4]
            );
        this.rootLayout2 = (LinearLayout) bindings[0];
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
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, storing nothing.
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
            mDirtyFlags = 0L;
        }
    }

    /** Flag for the internal data binding execution pass */
    public long mDirtyFlags = -1;
}
