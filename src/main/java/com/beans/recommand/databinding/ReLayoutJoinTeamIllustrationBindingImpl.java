/*
 * Concrete binding for re_layout_join_team_illustration. Construction runs mapBindings over the
 * tree into an 8-slot array, hands the typed views to the base class, clears the lookup tags and
 * marks everything dirty. setOnClickListener only stores the listener and executeBindings only
 * resets dirtyFlags, so a bind pass changes no view. The flags only record whether such a pass is
 * still due.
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

public class ReLayoutJoinTeamIllustrationBindingImpl extends ReLayoutJoinTeamIllustrationBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 2 to 7 come from these ids. Slot 0 is the root and slot 1 is layoutContainer; both are
    // found by tag because they are not listed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_illustration_title, 2);
    sViewsWithIds.put(R.id.layout_reminder, 3);
    sViewsWithIds.put(R.id.imageview_point, 4);
    sViewsWithIds.put(R.id.tv_hide_reminder, 5);
    sViewsWithIds.put(R.id.scrollview_basic_info, 6);
    sViewsWithIds.put(R.id.et_content, 7);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Stays -1 until the constructor's invalidateAll sets 0x2, and executeBindings brings it to 0.
   */
  public long dirtyFlags = -1;

  public ReLayoutJoinTeamIllustrationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root, layoutContainer and the six listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ReLayoutJoinTeamIllustrationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // As an index check, etContent is slot 7 because R.id.et_content maps to 7.
    // layoutIllustrationTitle is cast to a plain View.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ScrollView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    // layoutContainer and the root carried binding tags during lookup. They are cleared before
    // setRootTag stores this binding on the root.
    this.layoutContainer.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any pending bits with the full-rebind bit, then requestRebind schedules
        // executeBindings.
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
    // Any variable id other than onClickListener is refused with false.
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
    // Sets no dirty bit and calls no notifyPropertyChanged, so observers of the bindable property
    // are not told of the change.
    this.onClickListener = OnClickListener;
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
    synchronized(this) {
      // Only resets the flags under the lock.
      this.dirtyFlags = 0;
    }
  }
}
