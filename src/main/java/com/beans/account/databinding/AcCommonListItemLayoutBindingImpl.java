/*
 * Implements the list item binding, which only maps views and has no variables to bind. The
 * constructor fills nine array slots: the root card in slot 0 and views found by id in slots 1 to
 * 8. It then clears the root tag and schedules one pass. That pass, executeBindings, only resets
 * the single dirty bit 0x1, so hasPendingBindings turns false after it runs.
 */
package com.beans.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AcCommonListItemLayoutBindingImpl extends AcCommonListItemLayoutBinding  {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 8 come from view ids. Slot 0 is left for the tagged root, which the constructor
    // casts to CardView.
    sViewsWithIds.put(com.beans.zijia.R.id.cl_root, 1);
    sViewsWithIds.put(com.beans.zijia.R.id.imageViewSource, 2);
    sViewsWithIds.put(com.beans.zijia.R.id.cl_collect, 3);
    sViewsWithIds.put(com.beans.zijia.R.id.tv_city, 4);
    sViewsWithIds.put(com.beans.zijia.R.id.tv_days, 5);
    sViewsWithIds.put(com.beans.zijia.R.id.tvContent, 6);
    sViewsWithIds.put(com.beans.zijia.R.id.iv_icon, 7);
    sViewsWithIds.put(com.beans.zijia.R.id.tv_name, 8);
  }

  public AcCommonListItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover indices 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public AcCommonListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        );
    // Only the root card held a binding tag, so it is the only tag cleared.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag. It just marks that one pass is due.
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
    // No variables are declared, and the method returns true for any id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is read or applied. Clearing the flag is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
