/*
 * Declares the typed view references and the two bindable variables for the
 * ac_account_fragment_layout screen: a user-info object and one click listener. Subclasses apply
 * the variables to the views. The static inflate and bind methods are the entry points for getting
 * a binding. Every overload ends in ViewDataBinding's inflateInternal or bind, always with
 * R.layout.ac_account_fragment_layout, and the default component when none is given.
 */
package com.beans.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.beans.account.bean.UserInfo;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class AcAccountFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor. Its value is whatever the subclass
   * pulls from the mapped bindings array.
   */
  @NonNull
  public final ViewPager accountVp;

  @NonNull
  public final ConstraintLayout clMineMenu;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView sexImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvMenuItem;

  @NonNull
  public final TextView tvMenuOption;

  @NonNull
  public final TextView tvCollectStar;

  /**
   * The getters return this field as is. The subclass setter is the only path that also marks it
   * dirty and requests a rebind, so assigning the field directly leaves the views unchanged.
   */
  @Bindable
  public UserInfo mUserInfo;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * The views arrive in a fixed order, and the subclass casts each array slot to the type of the
   * parameter in that position. Reordering parameters here without changing the subclass call
   * would assign the wrong views.
   */
  public AcAccountFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager accountVp, ConstraintLayout clMineMenu, FrameLayout flMenu, CircleImageView headImage,
      ImageView ivBack, ImageView sexImage, TabLayout tabLayout, TextView tvNickName,
      TextView tvFollow, TextView tvSettings, TextView tvSignature, TextView tvMenuItem,
      TextView tvMenuOption, TextView tvCollectStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountVp = accountVp;
    this.clMineMenu = clMineMenu;
    this.flMenu = flMenu;
    this.headImage = headImage;
    this.ivBack = ivBack;
    this.sexImage = sexImage;
    this.tabLayout = tabLayout;
    this.tvNickName = tvNickName;
    this.tvFollow = tvFollow;
    this.tvSettings = tvSettings;
    this.tvSignature = tvSignature;
    this.tvMenuItem = tvMenuItem;
    this.tvMenuOption = tvMenuOption;
    this.tvCollectStar = tvCollectStar;
  }

  /**
   * Implementations must store the value and schedule a rebind for it to reach the views.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses DataBindingUtil's default component. The four-argument overload below does the inflation.
   */
  @NonNull
  public static AcAccountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcAccountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcAccountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it. The view it produces must
    // carry the tag "layout/ac_account_fragment_layout_0", which DataBinderMapperImpl checks.
    return ViewDataBinding.<AcAccountFragmentLayoutBinding>inflateInternal(inflater, com.beans.zijia.R.layout.ac_account_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AcAccountFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached to
    // any parent.
    return ViewDataBinding.<AcAccountFragmentLayoutBinding>inflateInternal(inflater, com.beans.zijia.R.layout.ac_account_fragment_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The cast below only succeeds when the view's tag
   * matches this layout, since a wrong tag makes the mapper throw first.
   */
  public static AcAccountFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcAccountFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcAccountFragmentLayoutBinding)bind(component, view, com.beans.zijia.R.layout.ac_account_fragment_layout);
  }
}
