/*
 * Abstract binding for the base_common_webview layout, exposing its title bar and frame container
 * as final fields set once at construction. It offers static inflate and bind entry points. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated Object-typed twin. That twin calls the ViewDataBinding helper with
 * R.layout.base_common_webview and casts the result. BaseCommonWebviewBindingImpl supplies the
 * views, which it looks up by id.
 */
package com.beans.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beans.base.widget.DefaultTopTitleBar;

import com.beans.zijia.R;

public abstract class BaseCommonWebviewBinding extends ViewDataBinding {
  /**
   * Filled from the view with id fl_container, passed in by the Impl as bindings[2].
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * Filled from the view with id title_bar, passed in by the Impl as bindings[1].
   */
  @NonNull
  public final DefaultTopTitleBar titleBar;

  /**
   * _localFieldCount is handed straight to ViewDataBinding; the Impl passes 0 because it observes
   * no fields.
   */
  public BaseCommonWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, DefaultTopTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.titleBar = titleBar;
  }

  @NonNull
  public static BaseCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * <p>Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static BaseCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not added to any
    // ViewGroup.
    return (BaseCommonWebviewBinding)inflateInternal(inflater, R.layout.base_common_webview, null, false, bindingComponent);
  }

  @NonNull
  public static BaseCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * <p>Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static BaseCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot are forwarded unchanged, so with attachToRoot true the inflated layout
    // is added to root.
    return (BaseCommonWebviewBinding)inflateInternal(inflater, R.layout.base_common_webview, root, attachToRoot, bindingComponent);
  }

  public static BaseCommonWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * <p>Use {@link #bind(View)}
   */
  @Deprecated
  public static BaseCommonWebviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view being the root of base_common_webview; a root tagged for another
    // layout is rejected by the mapper's tag check before any cast.
    return (BaseCommonWebviewBinding)bind(bindingComponent, view, R.layout.base_common_webview);
  }
}
