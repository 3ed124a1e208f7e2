/*
 * Abstract data binding type for the layout R.layout.layout_item_image: it holds final references
 * to the layout's eight views and offers static factories that inflate that layout or bind a view
 * already inflated from it. inflate, inflateAttached and attachView pass DataBindingUtil's default
 * component to the matching WithComponent variants. Those variants call
 * ViewDataBinding.inflateInternal or bind with this layout id and cast the result to this type.
 * LayoutItemImageBindingImpl supplies the views through the constructor.
 */
package com.beans.recommand.databinding;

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

import com.beans.zijia.R;

public abstract class LayoutItemImageBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is declared non-null.
   */
  @NonNull
  public final ImageView imageViewLocation;

  @NonNull
  public final ImageView imageViewSource;

  @NonNull
  public final ImageView imageviewActivity;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDays;

  public LayoutItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewLocation, ImageView imageViewSource, ImageView imageviewActivity,
      ConstraintLayout rootLayout, TextView tvActivity, TextView tvCity, TextView tvContent,
      TextView tvDays) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from
    // it; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewLocation = imageViewLocation;
    this.imageViewSource = imageViewSource;
    this.imageviewActivity = imageviewActivity;
    this.rootLayout = rootLayout;
    this.tvActivity = tvActivity;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvDays = tvDays;
  }

  @NonNull
  public static LayoutItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root is not added to any view group.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemImageBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent; with false, parent is only
    // passed along and the root is left unattached.
    return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutItemImageBinding attachView(@NonNull View view) {
    // The view must have been inflated from layout_item_image, because the bind call names that
    // layout.
    return attachViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemImageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // bindingComponent may be null; the cast relies on the library returning a binding for this
    // layout id.
    return (LayoutItemImageBinding) ViewDataBinding.<LayoutItemImageBinding>inflateInternal(inflater, R.layout.layout_item_image, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static LayoutItemImageBinding inflateAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (LayoutItemImageBinding) ViewDataBinding.<LayoutItemImageBinding>inflateInternal(inflater, R.layout.layout_item_image, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static LayoutItemImageBinding attachViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view instead of inflating a new one.
    return (LayoutItemImageBinding)bind(bindingComponent, view, R.layout.layout_item_image);
  }
}
