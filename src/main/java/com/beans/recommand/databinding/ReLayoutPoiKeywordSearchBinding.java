/*
 * Gives typed access to the four views of re_layout_poi_keyword_search plus a bindable click
 * listener. The static inflate and bind methods all end in ViewDataBinding calls with this
 * layout's id, and the short overloads fill in DataBindingUtil's default component. The abstract
 * setter lets the subclass decide which views receive the listener.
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
import androidx.recyclerview.widget.RecyclerView;

import com.beans.zijia.R;

public abstract class ReLayoutPoiKeywordSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutSearchEmpty;

  @NonNull
  public final RecyclerView recyclerViewPoi;

  @NonNull
  public final TextView tvCancel;

  /**
   * Kept here so getOnClickListener can return it. The subclass's setter stores it and then
   * schedules a pass that applies it.
   */
  @Bindable
  public View.OnClickListener onClickListener;

  /**
   * Stores each located view in its final field; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public ReLayoutPoiKeywordSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, LinearLayout layoutSearchEmpty,
      RecyclerView recyclerViewPoi, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.recyclerViewPoi = recyclerViewPoi;
    this.tvCancel = tvCancel;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  /**
   * With attachToRoot false, root only lends layout parameters to the inflated root.
   */
  @NonNull
  public static ReLayoutPoiKeywordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReLayoutPoiKeywordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReLayoutPoiKeywordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated tree to root.
    return ViewDataBinding.<ReLayoutPoiKeywordSearchBinding>inflateInternal(inflater, R.layout.re_layout_poi_keyword_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReLayoutPoiKeywordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReLayoutPoiKeywordSearchBinding>inflateInternal(inflater, R.layout.re_layout_poi_keyword_search, null, false, component);
  }

  /**
   * The view must have been inflated from re_layout_poi_keyword_search.
   */
  public static ReLayoutPoiKeywordSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReLayoutPoiKeywordSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because this layout id resolves to a subclass of this type.
    return (ReLayoutPoiKeywordSearchBinding)bind(component, view, R.layout.re_layout_poi_keyword_search);
  }
}
