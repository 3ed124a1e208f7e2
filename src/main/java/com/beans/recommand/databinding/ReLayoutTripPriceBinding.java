/*
 * Declares the typed views and the click-listener slot for the trip price layout, along with the
 * static ways to inflate or bind it. The default-component inflate and bind calls forward to
 * deprecated variants that pass R.layout.re_layout_trip_price to ViewDataBinding. The concrete
 * subclass supplies the views through the constructor.
 */
package com.beans.recommand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beans.recommand.widget.WrapRecyclerView;

import com.beans.zijia.R;

public abstract class ReLayoutTripPriceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WrapRecyclerView recyclerView;

  @NonNull
  public final TextView tvPriceValue;

  /**
   * Typed as a plain View, so callers must cast it themselves to reach anything beyond the View
   * API.
   */
  @NonNull
  public final View titleLayout;

  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * Parameters come title first, unlike the field order above. The subclass passes its bindings
   * slots in this parameter order, and because titleLayout accepts any View, a mix-up there would
   * still compile.
   */
  public ReLayoutTripPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View titleLayout, LinearLayout contentLayout, WrapRecyclerView recyclerView,
      TextView tvPriceValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.tvPriceValue = tvPriceValue;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ReLayoutTripPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, so the returned root is detached.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReLayoutTripPriceBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.re_layout_trip_price, null, false, component);
  }

  @NonNull
  public static ReLayoutTripPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReLayoutTripPriceBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.re_layout_trip_price, root, attachToRoot, component);
  }

  public static ReLayoutTripPriceBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReLayoutTripPriceBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ReLayoutTripPriceBinding)ViewDataBinding.bind(component, view, R.layout.re_layout_trip_price);
  }
}
