/*
 * Implements the account screen binding, and tracks which inputs changed through bits in
 * mDirtyFlags. Bit 0x1 marks the user info, bit 0x2 the click listener, and bit 0x4 forces a full
 * pass. The setters set a bit and request a rebind. executeBindings takes and clears the bits
 * under a lock, then copies user-info strings into five views through UserBindings and attaches
 * the listener to seven views. The constructor maps 15 views from the inflated tree and ends with
 * invalidateAll, so the first pass applies both inputs.
 */
package com.beans.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AcAccountFragmentLayoutBindingImpl extends AcAccountFragmentLayoutBinding  {

  /**
   * No included sub-layouts are mapped, so mapBindings gets null for this argument.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views with ids but no binding expressions get slots 11 to 14. They follow slots 0 to 10,
    // which the constructor reads for the tagged views from the same array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.beans.zijia.R.id.cl_mine_menu, 11);
    sViewsWithIds.put(com.beans.zijia.R.id.fl_menu, 12);
    sViewsWithIds.put(com.beans.zijia.R.id.tabLayout, 13);
    sViewsWithIds.put(com.beans.zijia.R.id.account_vp, 14);
  }
  // views
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public AcAccountFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the array size needed for slots 0 to 14. Any index used in the constructor must stay
    // below it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  public AcAccountFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (androidx.viewpager.widget.ViewPager) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.FrameLayout) bindings[12]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (com.google.android.material.tabs.TabLayout) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        );
    // mapBindings has already used these tags to place the views in the array. Clearing them
    // leaves the views without binding tags.
    this.headImage.setTag(null);
    this.ivBack.setTag(null);
    this.sexImage.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvNickName.setTag(null);
    this.tvFollow.setTag(null);
    this.tvSettings.setTag(null);
    this.tvSignature.setTag(null);
    this.tvMenuItem.setTag(null);
    this.tvMenuOption.setTag(null);
    this.tvCollectStar.setTag(null);
    setRootTag(root);
    // Must run last, after all fields are assigned, because the rebind it requests reads the
    // views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 passes both masks in executeBindings: 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4. So a full
        // invalidation reapplies user info and listeners alike.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including 0x4.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // The listener is checked first, and an id matching neither variable returns false without
      // changing state.
      if (com.beans.zijia.BR.clickListener == variableId) {
        setClickListener((android.view.View.OnClickListener) variable);
      }
      else if (com.beans.zijia.BR.userInfo == variableId) {
        setUserInfo((com.beans.account.bean.UserInfo) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setUserInfo(@Nullable com.beans.account.bean.UserInfo UserInfo) {
    this.mUserInfo = UserInfo;
    synchronized(this) {
      // Only the user-info block reruns, since 0x1 & 0x6 = 0. The listeners are not reassigned.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.beans.zijia.BR.userInfo);
    super.requestRebind();
  }
  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // 0x2 & 0x5 = 0, so only the listener block runs and the image and text bindings are
      // untouched.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.beans.zijia.BR.clickListener);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter called during this pass sets fresh bits
    // that survive for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userInfoNickName = null;
    java.lang.String userInfoSex = null;
    // The fields are read once into locals, so one pass sees a single snapshot of both variables.
    android.view.View.OnClickListener clickListener = mClickListener;
    java.lang.String userInfoSignature = null;
    com.beans.account.bean.UserInfo userInfo = mUserInfo;
    java.lang.String userInfoLikesNum = null;
    java.lang.String userInfoUserId = null;
    java.lang.String userInfoUserPicture = null;

    if ((dirtyFlags & 0x5L) != 0) {



        // When userInfo is null, every string stays null, and the UserBindings calls below receive
        // null for each value.
        if (userInfo != null) {
          // read userInfo.nickName
          userInfoNickName = userInfo.getNickName();
          // read userInfo.sex
          userInfoSex = userInfo.getSex();
          // read userInfo.signature
          userInfoSignature = userInfo.getSignature();
          // read userInfo.likesNum
          userInfoLikesNum = userInfo.getLikesNum();
          // read userInfo.userId
          userInfoUserId = userInfo.getUserId();
          // read userInfo.userPicture
          userInfoUserPicture = userInfo.getUserPicture();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        app.binding.UserBindings.loadImageUrl(this.headImage, userInfoUserPicture);
        app.binding.UserBindings.bindSex(this.sexImage, userInfoSex);
        // The nickname view gets both the nickname and the user id as inputs.
        app.binding.UserBindings.bindNickName(this.tvNickName, userInfoNickName, userInfoUserId);
        app.binding.UserBindings.bindSignature(this.tvSignature, userInfoSignature);
        app.binding.UserBindings.bindZan(this.tvCollectStar, userInfoLikesNum);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // The same listener, possibly null, goes to all seven views whenever bit 0x2 or 0x4 is
        // set.
        this.headImage.setOnClickListener(clickListener);
        this.ivBack.setOnClickListener(clickListener);
        this.tvNickName.setOnClickListener(clickListener);
        this.tvFollow.setOnClickListener(clickListener);
        this.tvSettings.setOnClickListener(clickListener);
        this.tvMenuItem.setOnClickListener(clickListener);
        this.tvMenuOption.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): userInfo
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): null
    flag mapping end*/
}
