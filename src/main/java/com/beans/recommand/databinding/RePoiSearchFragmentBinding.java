/*
 * Declares the single RecyclerView field and the click-listener slot for the POI search fragment
 * layout, along with static inflate and bind entry points. The non-deprecated entry points fetch
 * DataBindingUtil's default component and forward to deprecated variants that pass
 * R.layout.re_poi_search_fragment to ViewDataBinding.
 */
package com.beans.recommand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beans.zijia.R;

public abstract class RePoiSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled only by the subclass setter. getClickListener returns it as stored, and it is null
   * before the first call.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  public RePoiSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static RePoiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root is detached and its layout
    // parameters are not resolved against a container.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RePoiSearchFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.re_poi_search_fragment, null, false, component);
  }

  @NonNull
  public static RePoiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RePoiSearchFragmentBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.re_poi_search_fragment, root, attachToRoot, component);
  }

  public static RePoiSearchFragmentBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RePoiSearchFragmentBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Passes the fixed layout id so ViewDataBinding can build the matching binding object, which
    // the cast narrows to this type.
    return (RePoiSearchFragmentBinding)ViewDataBinding.bind(component, view, R.layout.re_poi_search_fragment);
  }
}
