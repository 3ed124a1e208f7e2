/*
 * Concrete binding for base_fragment_x5, which declares no variables or expressions. It only
 * gathers the progress bar, the plain View, the web view and the root LinearLayout by id. It then
 * clears the root's tag and keeps a single dirty flag that executeBindings resets without touching
 * any view.
 */
package com.beans.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beans.zijia.R;

public class BaseFragmentX5BindingImpl extends BaseFragmentX5Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout rootLayout;
  // dirty flag
  public  long mDirtyFlags = -1;

  static {
    sIncludes = null;
    // Index map for mapBindings: 0 is the root LinearLayout and 1 to 3 are the progress bar, View
    // and web view, hence 4 slots below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pg_wv_x5, 1);
    sViewsWithIds.put(R.id.v_wv_x5, 2);
    sViewsWithIds.put(R.id.wv_x5, 3);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
    // No variables exist, yet every call returns true as though the variable were accepted.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag; it stays set until executeBindings resets it, and hasPendingBindings
      // returns true until then.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public BaseFragmentX5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }
  public BaseFragmentX5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        , (android.view.View) bindings[2]
        , (com.beans.base.x5.X5WebView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag from the root LinearLayout; setRootTag then ties this binding to the
    // root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The constructor ends dirty, so a first rebind is always requested.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
