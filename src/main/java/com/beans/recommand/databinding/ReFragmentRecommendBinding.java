/*
 * Abstract binding for the re_fragment_recommend layout. It holds the eleven views this screen
 * uses, from the app bar, search layout and input, and chat icon to the banner, subject list,
 * tabs, pager and refresh container, plus a bindable click listener. The views arrive through the
 * constructor from the implementing class, which also supplies setClickListener; getClickListener
 * returns the stored field. All inflate and bind overloads finish in inflateInternal or bind with
 * R.layout.re_fragment_recommend, using the default component when none is given.
 */
package com.beans.recommand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import com.beans.recommand.R;

public abstract class ReFragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout collapsingToolbar;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Banner recommendBanner;

  @NonNull
  public final RecyclerView subjectRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Each argument is assigned unchanged to its final field; the implementing class decides by
   * position which view goes into which parameter, so the order here and there must match.
   */
  public ReFragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout rootLayout, LinearLayout collapsingToolbar,
      ImageView chatIcon, LinearLayout searchLayout, Banner recommendBanner,
      RecyclerView subjectRecyclerView, SmartRefreshLayout smartRefreshLayout,
      TabLayout tabLayout, EditText searchInput, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.rootLayout = rootLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.chatIcon = chatIcon;
    this.searchLayout = searchLayout;
    this.recommendBanner = recommendBanner;
    this.subjectRecyclerView = subjectRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.searchInput = searchInput;
    this.viewPager = viewPager;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener onClickListener);

  @NonNull
  public static ReFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated hierarchy is added to root; a null root inflates it with
    // no parent.
    return ViewDataBinding.<ReFragmentRecommendBinding>inflateInternal(inflater, R.layout.re_fragment_recommend, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ReFragmentRecommendBinding>inflateInternal(inflater, R.layout.re_fragment_recommend, null, false, bindingComponent);
  }

  public static ReFragmentRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReFragmentRecommendBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Creates the binding for the given view under this layout id and casts it to this type.
    return (ReFragmentRecommendBinding)bind(bindingComponent, view, R.layout.re_fragment_recommend);
  }
}
