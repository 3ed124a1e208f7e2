/*
 * Declares the typed view holder for the my-favorite layout. It exposes eleven views from that
 * layout as final fields, plus one bindable click listener. Static factories either inflate the
 * layout or attach to a view that is already inflated, and each one ends in a ViewDataBinding
 * helper that builds the concrete binding. That concrete subclass passes the views to the
 * constructor and implements setClickListener. Callers get an instance through inflate or bind
 * rather than constructing one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.beans.zijia.R;

public abstract class ReLayoutMyFavoriteBinding extends ViewDataBinding {
  /**
   * Read back by getClickListener; it stays null until setClickListener, or setVariable in the
   * subclass, stores a listener.
   */
  @Bindable
  public View.OnClickListener clickListener;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final ImageView imageviewChooseAll;

  @NonNull
  public final ConstraintLayout layoutMyFavoriteTitle;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerviewMyFavorite;

  @NonNull
  public final RecyclerView recyclerviewRecommend;

  @NonNull
  public final TextView tvAlreadySelectNumber;

  @NonNull
  public final TextView tvChooseAll;

  @NonNull
  public final TextView tvMyFavorite;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view argument is stored exactly as given, in the order the subclass passes them.
   * _localFieldCount tells the base class how many observable fields it watches, and the subclass
   * shown passes 0.
   */
  public ReLayoutMyFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageviewBack, ImageView imageviewChooseAll,
      ConstraintLayout layoutMyFavoriteTitle, ConstraintLayout linearLayout,
      RecyclerView recyclerviewMyFavorite, RecyclerView recyclerviewRecommend,
      TextView tvAlreadySelectNumber, TextView tvChooseAll, TextView tvMyFavorite,
      TextView tvRecommend, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageviewBack = imageviewBack;
    this.imageviewChooseAll = imageviewChooseAll;
    this.layoutMyFavoriteTitle = layoutMyFavoriteTitle;
    this.linearLayout = linearLayout;
    this.recyclerviewMyFavorite = recyclerviewMyFavorite;
    this.recyclerviewRecommend = recyclerviewRecommend;
    this.tvAlreadySelectNumber = tvAlreadySelectNumber;
    this.tvChooseAll = tvChooseAll;
    this.tvMyFavorite = tvMyFavorite;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ReLayoutMyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and inflates without a parent, so the returned root view
    // is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReLayoutMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false only supplies layout params to the inflater, and the caller
    // adds the root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReLayoutMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels here. inflateInternal inflates R.layout.re_layout_my_favorite
    // and returns the binding the library creates for it, typed as this class.
    return ViewDataBinding.<ReLayoutMyFavoriteBinding>inflateInternal(inflater, R.layout.re_layout_my_favorite, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReLayoutMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, but with no parent and no attaching.
    return ViewDataBinding.<ReLayoutMyFavoriteBinding>inflateInternal(inflater, R.layout.re_layout_my_favorite, null, false, component);
  }

  public static ReLayoutMyFavoriteBinding bind(@NonNull View view) {
    // For a view tree that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReLayoutMyFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind resolves the binding for this layout id and view, and the cast narrows it
    // to this type.
    return (ReLayoutMyFavoriteBinding)bind(component, view, R.layout.re_layout_my_favorite);
  }
}
