/*
 * Holds typed references for the common list layout: a RecyclerView, a SmartRefreshLayout, and
 * three empty-state views (a constraint root, an image and a description text). It declares no
 * bindable variables. The static inflate and bind overloads all end in ViewDataBinding's
 * inflateInternal or bind with R.layout.ac_common_list_layout, and use the default component when
 * none is given.
 */
package com.beans.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AcCommonListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView acCommonRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This view and the next two are the empty-state views.
   */
  @NonNull
  public final ConstraintLayout clEmptyRoot;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView tvEmptyDes;

  /**
   * The views are assigned in this parameter order, so a subclass must pass them in the same
   * order.
   */
  public AcCommonListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView acCommonRv, SmartRefreshLayout refreshLayout, ConstraintLayout clEmptyRoot,
      ImageView emptyImage, TextView tvEmptyDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acCommonRv = acCommonRv;
    this.refreshLayout = refreshLayout;
    this.clEmptyRoot = clEmptyRoot;
    this.emptyImage = emptyImage;
    this.tvEmptyDes = tvEmptyDes;
  }

  /**
   * Delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static AcCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The mapper in DataBinderMapperImpl builds the binding only when the root's tag is
    // "layout/ac_common_list_layout_0".
    return ViewDataBinding.<AcCommonListLayoutBinding>inflateInternal(inflater, com.beans.zijia.R.layout.ac_common_list_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AcCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root view is returned unattached.
    return ViewDataBinding.<AcCommonListLayoutBinding>inflateInternal(inflater, com.beans.zijia.R.layout.ac_common_list_layout, null, false, component);
  }

  /**
   * Binds a view that is already inflated. A view with a different tag makes the mapper throw
   * rather than return a binding.
   */
  public static AcCommonListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcCommonListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcCommonListLayoutBinding)bind(component, view, com.beans.zijia.R.layout.ac_common_list_layout);
  }
}
