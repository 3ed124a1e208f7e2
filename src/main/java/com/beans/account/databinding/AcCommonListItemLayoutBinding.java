/*
 * Holds typed references to the nine views of the common list item layout: the card, two
 * constraint layouts, two images and four text views. It has no bindable variables. The static
 * inflate and bind overloads all end in ViewDataBinding's inflateInternal or bind with
 * R.layout.ac_common_list_item_layout, and use the default component when none is given.
 */
package com.beans.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AcCommonListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clCollect;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView imageViewSource;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes views from the mapped array in this parameter order, so each position must
   * keep its type.
   */
  public AcCommonListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout clCollect, ConstraintLayout clRoot, ImageView imageViewSource,
      ImageView ivIcon, TextView tvCity, TextView tvContent, TextView tvDays, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.clCollect = clCollect;
    this.clRoot = clRoot;
    this.imageViewSource = imageViewSource;
    this.ivIcon = ivIcon;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvDays = tvDays;
    this.tvName = tvName;
  }

  /**
   * Delegates to the four-argument overload with the default component.
   */
  @NonNull
  public static AcCommonListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcCommonListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcCommonListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the item layout. The result's root must carry the tag
    // "layout/ac_common_list_item_layout_0" for DataBinderMapperImpl to build the binding.
    return ViewDataBinding.<AcCommonListItemLayoutBinding>inflateInternal(inflater, com.beans.zijia.R.layout.ac_common_list_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AcCommonListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached: the parent is null and attachToRoot is false.
    return ViewDataBinding.<AcCommonListItemLayoutBinding>inflateInternal(inflater, com.beans.zijia.R.layout.ac_common_list_item_layout, null, false, component);
  }

  /**
   * Binds an already inflated item view. The view's tag decides whether the mapper accepts it or
   * throws.
   */
  public static AcCommonListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcCommonListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcCommonListItemLayoutBinding)bind(component, view, com.beans.zijia.R.layout.ac_common_list_item_layout);
  }
}
