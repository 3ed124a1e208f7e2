/*
 * Declares the typed view fields and the click-listener slot for the scenic edit layout, plus
 * static entry points that inflate or bind that layout. Each inflate or bind variant without a
 * component fetches DataBindingUtil's default component and forwards to a deprecated variant. That
 * variant hands the fixed layout resource to ViewDataBinding, and the concrete subclass then fills
 * the view fields through this constructor. Callers set the listener through the abstract setter
 * and read it back through getClickListener.
 */
package com.beans.recommand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beans.zijia.R;

public abstract class ReLayoutScenicEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText etScenicContent;

  @NonNull
  public final GridView grideviewScenic;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutSearchScenic;

  @NonNull
  public final TextView tvScenic;

  @NonNull
  public final TextView tvSearchScenic;

  @NonNull
  public final TextView tvTitleCancel;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvTitleSave;

  /**
   * Holds the listener that the subclass setter stores. getClickListener returns it unchanged, and
   * it is null until a setter call.
   */
  @Bindable
  public View.OnClickListener mClickListener;

  /**
   * The view arguments arrive in the order the subclass casts them from its bindings array.
   * Swapping two of the same type, such as two of the five TextViews, would compile but attach
   * each field to the wrong view.
   */
  public ReLayoutScenicEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etScenicContent, GridView grideviewScenic, ConstraintLayout layoutSearch,
      LinearLayout layoutSearchScenic, TextView tvScenic, TextView tvSearchScenic,
      TextView tvTitleCancel, TextView tvTitleContent, TextView tvTitleSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etScenicContent = etScenicContent;
    this.grideviewScenic = grideviewScenic;
    this.layoutSearch = layoutSearch;
    this.layoutSearchScenic = layoutSearchScenic;
    this.tvScenic = tvScenic;
    this.tvSearchScenic = tvSearchScenic;
    this.tvTitleCancel = tvTitleCancel;
    this.tvTitleContent = tvTitleContent;
    this.tvTitleSave = tvTitleSave;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ReLayoutScenicEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReLayoutScenicEditBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout parameters are not resolved
    // against any container, and the returned binding's root is not attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.re_layout_scenic_edit, null, false, component);
  }

  @NonNull
  public static ReLayoutScenicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReLayoutScenicEditBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.re_layout_scenic_edit, root, attachToRoot, component);
  }

  public static ReLayoutScenicEditBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReLayoutScenicEditBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (ReLayoutScenicEditBinding)ViewDataBinding.bind(component, view, R.layout.re_layout_scenic_edit);
  }
}
