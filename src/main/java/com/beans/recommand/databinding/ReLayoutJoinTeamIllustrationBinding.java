/*
 * Holds the views of re_layout_join_team_illustration together with a bindable click listener, and
 * offers static ways to obtain it. The layout can be inflated fresh, or the binding can be
 * attached to a tree already built from it. The non-deprecated inflate and bind overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated ones, which pass this
 * layout's id to ViewDataBinding. How the listener reaches the views is left to the subclass
 * through the abstract setter.
 */
package com.beans.recommand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beans.zijia.R;

public abstract class ReLayoutJoinTeamIllustrationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imageViewPoint;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View layoutIllustrationTitle;

  @NonNull
  public final ConstraintLayout layoutReminder;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ScrollView scrollViewBasicInfo;

  @NonNull
  public final TextView tvHideReminder;

  /**
   * Null until setOnClickListener stores a value; getOnClickListener returns whatever is stored.
   */
  @Bindable
  public View.OnClickListener onClickListener;

  /**
   * The parameter order must match the subclass's call, because several parameters share a
   * supertype and a swapped pair would still compile.
   */
  public ReLayoutJoinTeamIllustrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContent, ImageView imageViewPoint,
      View layoutIllustrationTitle, ConstraintLayout layoutReminder, LinearLayout layoutContainer,
      ScrollView scrollViewBasicInfo, TextView tvHideReminder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.imageViewPoint = imageViewPoint;
    this.layoutIllustrationTitle = layoutIllustrationTitle;
    this.layoutReminder = layoutReminder;
    this.layoutContainer = layoutContainer;
    this.scrollViewBasicInfo = scrollViewBasicInfo;
    this.tvHideReminder = tvHideReminder;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated root and the
   * tree stays detached.
   */
  @NonNull
  public static ReLayoutJoinTeamIllustrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReLayoutJoinTeamIllustrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated views are added to root.
   */
  @Deprecated
  @NonNull
  public static ReLayoutJoinTeamIllustrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReLayoutJoinTeamIllustrationBinding>inflateInternal(inflater, R.layout.re_layout_join_team_illustration, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReLayoutJoinTeamIllustrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReLayoutJoinTeamIllustrationBinding>inflateInternal(inflater, R.layout.re_layout_join_team_illustration, null, false, component);
  }

  /**
   * For a view already inflated from re_layout_join_team_illustration, and it uses the default
   * component.
   */
  public static ReLayoutJoinTeamIllustrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReLayoutJoinTeamIllustrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to a subclass of this type.
    return (ReLayoutJoinTeamIllustrationBinding)bind(component, view, R.layout.re_layout_join_team_illustration);
  }
}
