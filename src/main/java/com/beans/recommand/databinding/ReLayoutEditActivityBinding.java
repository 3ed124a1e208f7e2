/*
 * Binds the re_layout_edit_activity layout. It holds final references to its views and a bindable
 * click listener. Its static factories either inflate the layout or attach to a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.re_layout_edit_activity, so callers receive the concrete subclass for this layout id.
 * Setting the listener is abstract, so whether it reaches any view depends on that subclass.
 */
package com.beans.recommand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.beans.recommand.widget.WrapRecyclerView;

import com.beans.zijia.R;

public abstract class ReLayoutEditActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewExpand;

  @NonNull
  public final ImageView imageViewTitleBack;

  @NonNull
  public final ImageView imageviewTripArrow;

  @NonNull
  public final LinearLayout layoutEditBottom;

  @NonNull
  public final LinearLayout layoutLeftTripFeatures;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutTripFeatures;

  @NonNull
  public final MapView mapAms;

  @NonNull
  public final WrapRecyclerView recyclerviewLeaveDays;

  @NonNull
  public final TextView tvEditDays;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTripFeatures;

  /**
   * The subclass's setOnClickListener writes this field, and getOnClickListener returns it as is,
   * so it is null until a listener is set.
   */
  @Bindable
  public View.OnClickListener onClickListener;

  /**
   * Takes each view the subclass has already located and stores it in a final field.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public ReLayoutEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewExpand, ImageView imageViewTitleBack, ImageView imageviewTripArrow,
      LinearLayout layoutEditBottom, LinearLayout layoutLeftTripFeatures, LinearLayout layoutFooter,
      ConstraintLayout layoutTripFeatures, MapView mapAms,
      WrapRecyclerView recyclerviewLeaveDays, TextView tvEditDays, TextView tvNext,
      TextView tvTripFeatures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewExpand = imageViewExpand;
    this.imageViewTitleBack = imageViewTitleBack;
    this.imageviewTripArrow = imageviewTripArrow;
    this.layoutEditBottom = layoutEditBottom;
    this.layoutLeftTripFeatures = layoutLeftTripFeatures;
    this.layoutFooter = layoutFooter;
    this.layoutTripFeatures = layoutTripFeatures;
    this.mapAms = mapAms;
    this.recyclerviewLeaveDays = recyclerviewLeaveDays;
    this.tvEditDays = tvEditDays;
    this.tvNext = tvNext;
    this.tvTripFeatures = tvTripFeatures;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  /**
   * Fills in the default component that DataBindingUtil holds, which is null when none was
   * registered.
   */
  @NonNull
  public static ReLayoutEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ReLayoutEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true and a non-null root, the inflated tree is added to root before the
   * binding is returned.
   */
  @Deprecated
  @NonNull
  public static ReLayoutEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReLayoutEditActivityBinding>inflateInternal(inflater, R.layout.re_layout_edit_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReLayoutEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReLayoutEditActivityBinding>inflateInternal(inflater, R.layout.re_layout_edit_activity, null, false, component);
  }

  /**
   * The view must come from re_layout_edit_activity, since the binding is resolved by that layout
   * id.
   */
  public static ReLayoutEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReLayoutEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding returned for this layout id is a subclass of this type.
    return (ReLayoutEditActivityBinding)bind(component, view, R.layout.re_layout_edit_activity);
  }
}
