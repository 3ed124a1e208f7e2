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

import com.beans.recommand.bean.PublishActivityInfo;

import app.recommend.R2;

/**
 * Binding for re_basic_information that exposes its views as final fields, together with two
 * bindable variables: the activity info and a click listener. The view fields are assigned once in
 * the constructor and never reassigned.
 */
public abstract class ReBasicInformationBinding extends ViewDataBinding {
  @NonNull
  public final EditText editFirst;

  @NonNull
  public final EditText editSecond;

  @NonNull
  public final EditText editThird;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final ConstraintLayout layoutSecond;

  @NonNull
  public final ConstraintLayout layoutThird;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final ConstraintLayout layoutFourth;

  @NonNull
  public final ConstraintLayout layoutFifth;

  @NonNull
  public final ConstraintLayout layoutSixth;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final ConstraintLayout layoutSeventh;

  @NonNull
  public final LinearLayout linearFourth;

  @NonNull
  public final ConstraintLayout layoutEighth;

  @NonNull
  public final ConstraintLayout layoutNinth;

  @NonNull
  public final LinearLayout linearFifth;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvFifth;

  @NonNull
  public final TextView tvSixth;

  @NonNull
  public final TextView tvSeventh;

  @NonNull
  public final TextView tvEighth;

  @NonNull
  public final TextView tvNinth;

  @NonNull
  public final TextView tvTenth;

  @NonNull
  public final TextView tvEleventh;

  @NonNull
  public final TextView tvTwelfth;

  @NonNull
  public final TextView tvThirteenth;

  @NonNull
  public final TextView tvFourteenth;

  @NonNull
  public final TextView tvFifteenth;

  @NonNull
  public final TextView tvSixteenth;

  @NonNull
  public final TextView tvSeventeenth;

  @NonNull
  public final TextView tvEighteenth;

  @NonNull
  public final TextView tvNineteenth;

  @NonNull
  public final TextView tvTwentieth;

  @NonNull
  public final TextView tvTwentyFirst;

  @NonNull
  public final TextView tvTwentySecond;

  @NonNull
  public final TextView tvTwentyThird;

  @NonNull
  public final TextView tvTwentyFourth;

  @NonNull
  public final TextView tvTwentyFifth;

  /**
   * Holds the last activity info passed to setActivityInfo and may be null. The getter returns
   * this field as it is.
   */
  @Bindable
  public PublishActivityInfo mActivityInfo;

  /**
   * Holds the last listener passed to setClickListener and may be null.
   */
  @Bindable
  public android.view.View.OnClickListener mClickListener;

  /**
   * The parameter order must match the order in which the subclass passes its views. Two views of
   * the same type in swapped positions would still compile but end up in the wrong fields.
   */
  public ReBasicInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editFirst, EditText editSecond, EditText editThird, ImageView imageFirst,
      ImageView imageSecond, ImageView imageThird, ImageView imageFourth, ImageView imageFifth,
      ImageView imageSixth, ImageView imageSeventh, View viewFirst,
      ConstraintLayout layoutFirst, ConstraintLayout layoutSecond, ConstraintLayout layoutThird,
      LinearLayout linearFirst, LinearLayout linearSecond, ConstraintLayout layoutFourth,
      ConstraintLayout layoutFifth, ConstraintLayout layoutSixth, LinearLayout linearThird,
      ConstraintLayout layoutSeventh, LinearLayout linearFourth, ConstraintLayout layoutEighth,
      ConstraintLayout layoutNinth, LinearLayout linearFifth, ScrollView scrollContainer,
      View viewSecond, TextView tvFirst, TextView tvSecond, TextView tvThird, TextView tvFourth,
      TextView tvFifth, TextView tvSixth, TextView tvSeventh, TextView tvEighth,
      TextView tvNinth, TextView tvTenth, TextView tvEleventh, TextView tvTwelfth,
      TextView tvThirteenth, TextView tvFourteenth, TextView tvFifteenth, TextView tvSixteenth,
      TextView tvSeventeenth, TextView tvEighteenth, TextView tvNineteenth, TextView tvTwentieth,
      TextView tvTwentyFirst, TextView tvTwentySecond, TextView tvTwentyThird,
      TextView tvTwentyFourth, TextView tvTwentyFifth) {
    // The local field count is passed on unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.editFirst = editFirst;
    this.editSecond = editSecond;
    this.editThird = editThird;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.viewFirst = viewFirst;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.layoutFourth = layoutFourth;
    this.layoutFifth = layoutFifth;
    this.layoutSixth = layoutSixth;
    this.linearThird = linearThird;
    this.layoutSeventh = layoutSeventh;
    this.linearFourth = linearFourth;
    this.layoutEighth = layoutEighth;
    this.layoutNinth = layoutNinth;
    this.linearFifth = linearFifth;
    this.scrollContainer = scrollContainer;
    this.viewSecond = viewSecond;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
    this.tvSixth = tvSixth;
    this.tvSeventh = tvSeventh;
    this.tvEighth = tvEighth;
    this.tvNinth = tvNinth;
    this.tvTenth = tvTenth;
    this.tvEleventh = tvEleventh;
    this.tvTwelfth = tvTwelfth;
    this.tvThirteenth = tvThirteenth;
    this.tvFourteenth = tvFourteenth;
    this.tvFifteenth = tvFifteenth;
    this.tvSixteenth = tvSixteenth;
    this.tvSeventeenth = tvSeventeenth;
    this.tvEighteenth = tvEighteenth;
    this.tvNineteenth = tvNineteenth;
    this.tvTwentieth = tvTwentieth;
    this.tvTwentyFirst = tvTwentyFirst;
    this.tvTwentySecond = tvTwentySecond;
    this.tvTwentyThird = tvTwentyThird;
    this.tvTwentyFourth = tvTwentyFourth;
    this.tvTwentyFifth = tvTwentyFifth;
  }

  /**
   * Inflates without a parent, using the default binding component.
   */
  @NonNull
  public static ReBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is true, the inflated root is added to parent, and the parent's layout
   * params are used in either case.
   */
  @NonNull
  public static ReBasicInformationBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from re_basic_information instead of inflating a new
   * one. This goes through the default binding component like the other entry points.
   */
  public static ReBasicInformationBinding attachView(@NonNull View view) {
    return attachViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReBasicInformationBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attach false gives a root that the caller must add to a container.
    return (ReBasicInformationBinding) ViewDataBinding.<ReBasicInformationBinding>inflateInternal(inflater, R2.LayoutIds.re_basic_information, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ReBasicInformationBinding inflateAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // Inflation and binding both use the re_basic_information layout id, so the returned binding
    // always wraps that layout.
    return (ReBasicInformationBinding) ViewDataBinding.<ReBasicInformationBinding>inflateInternal(inflater, R2.LayoutIds.re_basic_information, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ReBasicInformationBinding attachViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells bind which binding class to build for this view.
    return (ReBasicInformationBinding)bind(bindingComponent, view, R2.LayoutIds.re_basic_information);
  }

  /**
   * Returns null until an activity info has been set.
   */
  @Nullable
  public PublishActivityInfo getActivityInfo() {
    return mActivityInfo;
  }

  /**
   * Subclasses store the value in mActivityInfo and decide which views refresh.
   */
  public abstract void setActivityInfo(@Nullable PublishActivityInfo activityInfo);

  /**
   * Returns null until a listener has been set.
   */
  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Subclasses store the value in mClickListener. A null listener is allowed.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
