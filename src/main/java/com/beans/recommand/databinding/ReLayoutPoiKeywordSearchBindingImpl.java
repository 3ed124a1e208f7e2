/*
 * Concrete binding for re_layout_poi_keyword_search that applies its click listener to etSearch.
 * dirtyFlags uses two bits: 0x1 marks a new listener and 0x2 a full invalidation.
 * setOnClickListener sets 0x1, notifies observers and requests a rebind. executeBindings takes and
 * clears the flags under the lock, then sets the listener on etSearch if either bit was set.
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

public class ReLayoutPoiKeywordSearchBindingImpl extends ReLayoutPoiKeywordSearchBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Fills slots 2 to 4. Slot 1 is etSearch, found by its tag, and slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_cancel, 2);
    sViewsWithIds.put(R.id.recyclerView_poi, 3);
    sViewsWithIds.put(R.id.layout_search_empty, 4);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 means the listener changed and bit 0x2 means a full rebind. The value is -1 until the
   * constructor's invalidateAll runs.
   */
  public long dirtyFlags = -1;

  public ReLayoutPoiKeywordSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root, etSearch and the three listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ReLayoutPoiKeywordSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the lookup tags on etSearch and the root, then setRootTag records this binding on the
    // root.
    this.etSearch.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs any pending bits; 0x2 alone is enough for executeBindings to
        // reapply the listener.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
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
    this.onClickListener = OnClickListener;
    synchronized(this) {
      // The OR keeps a pending 0x2: for example, flags of 0x2 become 0x3, and executeBindings
      // still sees a non-zero mask.
      dirtyFlags |= 0x1L;
    }
    // Tells property observers first, then schedules the pass that copies the listener onto
    // etSearch.
    notifyPropertyChanged(BR.onClickListener);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    // Copying and clearing the flags in one locked step means a setter call during this pass sets
    // bits again and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Reads the listener after the flags are taken, so the pass uses the latest stored value.
    // After construction the flags are 0x2, and 0x2 & 0x3 = 2, so the first pass sets the listener
    // even when it is still null.
    android.view.View.OnClickListener onClickListener = this.onClickListener;
    // Rebind the keyword field's click listener when the listener changed or on full rebind
    if ((dirtyFlags & 0x3L) != 0) {
      this.etSearch.setOnClickListener(onClickListener);
    }
  }
}
