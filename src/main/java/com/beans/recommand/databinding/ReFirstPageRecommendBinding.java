/*
 * Abstract binding for the re_first_page_recommend layout that exposes its empty view and
 * RecyclerView as fields. Every inflate and bind overload ends in inflateInternal or bind with
 * R.layout.re_first_page_recommend. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.beans.recommand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beans.recommand.R;

public abstract class ReFirstPageRecommendBinding extends ViewDataBinding {
  @NonNull
  public final View empty;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the views already found and cast by the implementing class; _localFieldCount is
   * passed straight on to ViewDataBinding.
   */
  public ReFirstPageRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View empty, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ReFirstPageRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReFirstPageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReFirstPageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated hierarchy is added to root; a null root inflates it with
    // no parent.
    return ViewDataBinding.<ReFirstPageRecommendBinding>inflateInternal(inflater, R.layout.re_first_page_recommend, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ReFirstPageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ReFirstPageRecommendBinding>inflateInternal(inflater, R.layout.re_first_page_recommend, null, false, bindingComponent);
  }

  public static ReFirstPageRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReFirstPageRecommendBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view hierarchy already inflated from this layout and casts the returned binding to
    // this type.
    return (ReFirstPageRecommendBinding)bind(bindingComponent, view, R.layout.re_first_page_recommend);
  }
}
