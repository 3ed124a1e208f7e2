/*
 * Exposes the six views of re_layout_poi_search together with a bindable click listener held in
 * mOnClickListener. The static inflate and bind methods resolve the binding class from this
 * layout's id through ViewDataBinding. The short overloads add DataBindingUtil's default
 * component. setOnClickListener is abstract, while getOnClickListener reads the field directly.
 */
package com.beans.recommand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.beans.zijia.R;

public abstract class ReLayoutPoiSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutSearchHistory;

  @NonNull
  public final LinearLayout layoutSearchHot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancelSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * getOnClickListener reads only this field, so a subclass's setOnClickListener must write it for
   * the getter to see the value.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Stores the six views in final fields; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ReLayoutPoiSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, LinearLayout layoutSearchHistory, LinearLayout layoutSearchHot,
      TabLayout tabLayout, TextView tvCancelSearch, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.layoutSearchHistory = layoutSearchHistory;
    this.layoutSearchHot = layoutSearchHot;
    this.tabLayout = tabLayout;
    this.tvCancelSearch = tvCancelSearch;
    this.viewPager = viewPager;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the default component is
   * used.
   */
  @NonNull
  public static ReLayoutPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReLayoutPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReLayoutPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true with a non-null root adds the inflated views to root.
    return ViewDataBinding.<ReLayoutPoiSearchBinding>inflateInternal(inflater, R.layout.re_layout_poi_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReLayoutPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReLayoutPoiSearchBinding>inflateInternal(inflater, R.layout.re_layout_poi_search, null, false, component);
  }

  /**
   * For a view tree already built from re_layout_poi_search, using the default component.
   */
  public static ReLayoutPoiSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReLayoutPoiSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this layout id resolves to a subclass of this type.
    return (ReLayoutPoiSearchBinding)bind(component, view, R.layout.re_layout_poi_search);
  }
}
