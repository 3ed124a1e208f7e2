/*
 * Abstract binding for the base_fragment_x5 layout, exposing its progress bar, a plain View and an
 * X5WebView as final fields set once at construction. Each inflate and bind overload without a
 * component argument adds DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * Object-typed twin. That twin calls the ViewDataBinding helper with R.layout.base_fragment_x5 and
 * casts the result. BaseFragmentX5BindingImpl passes in the three views, which it finds by id.
 */
package com.beans.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beans.base.x5.X5WebView;

import com.beans.zijia.R;

public abstract class BaseFragmentX5Binding extends ViewDataBinding {
  /**
   * Filled from the view with id pg_wv_x5, passed in by the Impl as bindings[1].
   */
  @NonNull
  public final ProgressBar pgWvX5;

  /**
   * Typed only as View; the Impl fills it from the view with id v_wv_x5, which is bindings[2].
   */
  @NonNull
  public final View vWvX5;

  /**
   * Filled from the view with id wv_x5, which is bindings[3].
   */
  @NonNull
  public final X5WebView wvX5;

  /**
   * The argument order must match the Impl's call, which passes the progress bar, the View and the
   * web view in that order.
   */
  public BaseFragmentX5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pgWvX5, View vWvX5, X5WebView wvX5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pgWvX5 = pgWvX5;
    this.vWvX5 = vWvX5;
    this.wvX5 = wvX5;
  }

  @NonNull
  public static BaseFragmentX5Binding inflate(@NonNull LayoutInflater inflater) {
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
  public static BaseFragmentX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not added to any
    // ViewGroup.
    return (BaseFragmentX5Binding)inflateInternal(inflater, R.layout.base_fragment_x5, null, false, bindingComponent);
  }

  @NonNull
  public static BaseFragmentX5Binding inflate(@NonNull LayoutInflater inflater,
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
  public static BaseFragmentX5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot are forwarded unchanged to the inflate helper.
    return (BaseFragmentX5Binding)inflateInternal(inflater, R.layout.base_fragment_x5, root, attachToRoot, bindingComponent);
  }

  public static BaseFragmentX5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * <p>Use {@link #bind(View)}
   */
  @Deprecated
  public static BaseFragmentX5Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view being the root of base_fragment_x5; the mapper rejects a root
    // whose tag is not "layout/base_fragment_x5_0".
    return (BaseFragmentX5Binding)bind(bindingComponent, view, R.layout.base_fragment_x5);
  }
}
