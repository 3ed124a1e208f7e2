/*
 * Typed binding for activity_main that exposes its ViewPager and NavigationView as final fields.
 * The static inflate and bind methods create an instance through ViewDataBinding, which obtains
 * ActivityMainBindingImpl through the generated mapper. The overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.beans.zijia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.beans.zijia.R;
import com.beans.zijia.widget.NavigationView;

/**
 * Binding for activity_main: the page container and the bottom navigation bar, both set once in
 * the constructor.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ViewPager viewPagerContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already cast from the mapped bindings array.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationView navigationView, ViewPager viewPagerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationView = navigationView;
    this.viewPagerContainer = viewPagerContainer;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and not attached, so the root's layout attributes are not resolved
    // against a parent.
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  /**
   * Use this on a view already inflated from activity_main, such as the one set by setContentView.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must carry the activity_main tag, or the mapper throws.
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
