/*
 * Concrete binding for re_layout_edit_activity. One constructor walks the inflated tree with
 * mapBindings, and the other casts each found view into the base class's fields. dirtyFlags
 * records pending work under the binding's own lock: invalidateAll marks it and asks for a rebind,
 * and executeBindings only clears it. setOnClickListener only stores the listener, and neither it
 * nor executeBindings touches a view.
 */
package com.beans.recommand.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.beans.zijia.BR;
import com.beans.zijia.R;

public class ReLayoutEditActivityBindingImpl extends ReLayoutEditActivityBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slots 0 and 1 are not
    // listed because the root and layoutFooter are found by their layout tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.map_ams, 2);
    sViewsWithIds.put(R.id.imageview_title_back, 3);
    sViewsWithIds.put(R.id.tv_next, 4);
    sViewsWithIds.put(R.id.imageview_expand, 5);
    sViewsWithIds.put(R.id.layout_edit_bottom, 6);
    sViewsWithIds.put(R.id.layout_left_trip_features, 7);
    sViewsWithIds.put(R.id.layout_trip_features, 8);
    sViewsWithIds.put(R.id.tv_trip_features, 9);
    sViewsWithIds.put(R.id.imageview_trip_arrow, 10);
    sViewsWithIds.put(R.id.recyclerview_leave_days, 11);
    sViewsWithIds.put(R.id.tv_edit_days, 12);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Starts at -1, with all bits set, and the constructor's invalidateAll replaces it with 0x2. Any
   * non-zero value means a rebind is pending.
   */
  public long dirtyFlags = -1;

  public ReLayoutEditActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the slot count: the root at 0, layoutFooter at 1 and the eleven listed ids at 2 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ReLayoutEditActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 local fields because nothing in this layout is observed. Each index must match
    // sViewsWithIds; for example, mapAms is slot 2 because R.id.map_ams maps to 2.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.amap.api.maps.MapView) bindings[2]
        , (com.beans.recommand.widget.WrapRecyclerView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the lookup tags on layoutFooter and the root, then setRootTag stores this binding on
    // the root view.
    this.layoutFooter.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit, and it keeps hasPendingBindings true until executeBindings
        // runs.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flags under the same lock the writers use, so a value set on another thread is
        // seen here.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // onClickListener is the only variable of this layout, so any other id returns false to show
    // it was not taken.
    if (BR.onClickListener == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    // Only assigns the field: no dirty bit is set and no rebind is requested, so
    // hasPendingBindings is unaffected.
    this.onClickListener = OnClickListener;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every call returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole bind step, and afterwards hasPendingBindings returns
      // false.
      this.dirtyFlags = 0;
    }
  }
}
