/*
 * Abstract data binding type for the layout R.layout.re_basic_information, a form inside a
 * ScrollView. It holds final references to the form's edit texts, arrow images, row containers and
 * label and value text views. It also holds two bindable variables, a PublishActivityInfo and a
 * click listener. The static factories follow one pattern: the plain versions supply
 * DataBindingUtil's default component to the deprecated WithComponent versions, which inflate or
 * bind this layout id and cast the result. The getters return the stored variables, while the
 * setters are abstract, so a concrete subclass decides how a new value is applied to the views.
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

import com.beans.recommand.bean.PublishActivityInfo;

import com.beans.zijia.R;

public abstract class ReBasicInformationBinding extends ViewDataBinding {
  /**
   * The three EditText fields are the form's free-text inputs; code that reads what the user typed
   * goes through these references.
   */
  @NonNull
  public final EditText etMainTitleContent;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSubTitleContent;

  /**
   * Arrow images sit on the rows that open a further choice, such as the end time or the member
   * number.
   */
  @NonNull
  public final ImageView imageviewEndTimeRightArrow;

  @NonNull
  public final ImageView imageviewJoinNumberRightArrow;

  @NonNull
  public final ImageView imageviewJoinPlace;

  @NonNull
  public final ImageView imageviewLeaveRightArrow;

  @NonNull
  public final ImageView imageviewSubjectRightArrow;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivRight;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View layoutBasicInfoTitle;

  /**
   * The ConstraintLayout fields are single form rows and the LinearLayout ones group several
   * views, so callers can show, hide or click a whole row through one reference.
   */
  @NonNull
  public final ConstraintLayout layoutDeadline;

  @NonNull
  public final ConstraintLayout layoutDefineSecret;

  @NonNull
  public final ConstraintLayout layoutEndTime;

  @NonNull
  public final LinearLayout layoutGroupLeaveTime;

  @NonNull
  public final LinearLayout layoutGroupMainTitle;

  @NonNull
  public final ConstraintLayout layoutJoinPlace;

  @NonNull
  public final ConstraintLayout layoutLabel;

  @NonNull
  public final ConstraintLayout layoutLeaveTime;

  @NonNull
  public final LinearLayout layoutMainTitle;

  @NonNull
  public final ConstraintLayout layoutMemberNum;

  @NonNull
  public final LinearLayout layoutSubTitle;

  @NonNull
  public final ConstraintLayout layoutSubject;

  @NonNull
  public final ConstraintLayout layoutTotalLeaveDays;

  /**
   * The root LinearLayout is separate from scrollContainer; scrolling the form goes through the
   * ScrollView, not this field.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * Declared as a plain View like layoutBasicInfoTitle.
   */
  @NonNull
  public final View seperateLineMainTitle;

  /**
   * Most text views come in pairs of a fixed label and its value, such as tvEndTime and
   * tvEndTimeValue.
   */
  @NonNull
  public final TextView tvChangeCover;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDeadlineTime;

  @NonNull
  public final TextView tvDefineSecret;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeValue;

  @NonNull
  public final TextView tvJoinNumber;

  @NonNull
  public final TextView tvJoinNumberValue;

  @NonNull
  public final TextView tvJoinPlace;

  @NonNull
  public final TextView tvJoinPlaceContent;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelContent;

  @NonNull
  public final TextView tvLeaveTime;

  @NonNull
  public final TextView tvLeaveTimeValue;

  @NonNull
  public final TextView tvMainTitle;

  /**
   * tvPasswordAction sits beside etPassword.
   */
  @NonNull
  public final TextView tvPasswordAction;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSecret;

  @NonNull
  public final TextView tvRecruitStyle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitleExt;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvTotalLeaveDays;

  @NonNull
  public final TextView tvTotalLeaveDaysValue;

  /**
   * Public and set through setActivityInfo; assigning the field directly skips whatever the
   * subclass's setter does.
   */
  @Bindable
  public PublishActivityInfo mActivityInfo;

  /**
   * The same rule holds as for mActivityInfo: the listener should reach the views through
   * setClickListener.
   */
  @Bindable
  public android.view.View.OnClickListener mClickListener;

  /**
   * Parameters must arrive in exactly this order, because each is stored in the field of the same
   * name and a mismatch would put the wrong view in a field.
   */
  public ReBasicInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMainTitleContent, EditText etPassword, EditText etSubTitleContent, ImageView imageviewEndTimeRightArrow,
      ImageView imageviewJoinNumberRightArrow, ImageView imageviewJoinPlace, ImageView imageviewLeaveRightArrow, ImageView imageviewSubjectRightArrow,
      ImageView ivCover, ImageView ivRight, View layoutBasicInfoTitle,
      ConstraintLayout layoutDeadline, ConstraintLayout layoutDefineSecret, ConstraintLayout layoutEndTime,
      LinearLayout layoutGroupLeaveTime, LinearLayout layoutGroupMainTitle, ConstraintLayout layoutJoinPlace,
      ConstraintLayout layoutLabel, ConstraintLayout layoutLeaveTime, LinearLayout layoutMainTitle,
      ConstraintLayout layoutMemberNum, LinearLayout layoutSubTitle, ConstraintLayout layoutSubject,
      ConstraintLayout layoutTotalLeaveDays, LinearLayout layoutRoot, ScrollView scrollContainer,
      View seperateLineMainTitle, TextView tvChangeCover, TextView tvDeadline, TextView tvDeadlineTime, TextView tvDefineSecret,
      TextView tvEndTime, TextView tvEndTimeValue, TextView tvJoinNumber, TextView tvJoinNumberValue,
      TextView tvJoinPlace, TextView tvJoinPlaceContent, TextView tvLabel, TextView tvLabelContent,
      TextView tvLeaveTime, TextView tvLeaveTimeValue, TextView tvMainTitle, TextView tvPasswordAction,
      TextView tvOpen, TextView tvSecret, TextView tvRecruitStyle, TextView tvSubTitle,
      TextView tvSubTitleExt, TextView tvSubject, TextView tvSubjectName,
      TextView tvTotalLeaveDays, TextView tvTotalLeaveDaysValue) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.etMainTitleContent = etMainTitleContent;
    this.etPassword = etPassword;
    this.etSubTitleContent = etSubTitleContent;
    this.imageviewEndTimeRightArrow = imageviewEndTimeRightArrow;
    this.imageviewJoinNumberRightArrow = imageviewJoinNumberRightArrow;
    this.imageviewJoinPlace = imageviewJoinPlace;
    this.imageviewLeaveRightArrow = imageviewLeaveRightArrow;
    this.imageviewSubjectRightArrow = imageviewSubjectRightArrow;
    this.ivCover = ivCover;
    this.ivRight = ivRight;
    this.layoutBasicInfoTitle = layoutBasicInfoTitle;
    this.layoutDeadline = layoutDeadline;
    this.layoutDefineSecret = layoutDefineSecret;
    this.layoutEndTime = layoutEndTime;
    this.layoutGroupLeaveTime = layoutGroupLeaveTime;
    this.layoutGroupMainTitle = layoutGroupMainTitle;
    this.layoutJoinPlace = layoutJoinPlace;
    this.layoutLabel = layoutLabel;
    this.layoutLeaveTime = layoutLeaveTime;
    this.layoutMainTitle = layoutMainTitle;
    this.layoutMemberNum = layoutMemberNum;
    this.layoutSubTitle = layoutSubTitle;
    this.layoutSubject = layoutSubject;
    this.layoutTotalLeaveDays = layoutTotalLeaveDays;
    this.layoutRoot = layoutRoot;
    this.scrollContainer = scrollContainer;
    this.seperateLineMainTitle = seperateLineMainTitle;
    this.tvChangeCover = tvChangeCover;
    this.tvDeadline = tvDeadline;
    this.tvDeadlineTime = tvDeadlineTime;
    this.tvDefineSecret = tvDefineSecret;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvJoinNumber = tvJoinNumber;
    this.tvJoinNumberValue = tvJoinNumberValue;
    this.tvJoinPlace = tvJoinPlace;
    this.tvJoinPlaceContent = tvJoinPlaceContent;
    this.tvLabel = tvLabel;
    this.tvLabelContent = tvLabelContent;
    this.tvLeaveTime = tvLeaveTime;
    this.tvLeaveTimeValue = tvLeaveTimeValue;
    this.tvMainTitle = tvMainTitle;
    this.tvPasswordAction = tvPasswordAction;
    this.tvOpen = tvOpen;
    this.tvSecret = tvSecret;
    this.tvRecruitStyle = tvRecruitStyle;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitleExt = tvSubTitleExt;
    this.tvSubject = tvSubject;
    this.tvSubjectName = tvSubjectName;
    this.tvTotalLeaveDays = tvTotalLeaveDays;
    this.tvTotalLeaveDaysValue = tvTotalLeaveDaysValue;
  }

  @NonNull
  public static ReBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReBasicInformationBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only when attachToParent is true.
    return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ReBasicInformationBinding attachView(@NonNull View view) {
    // The view must come from re_basic_information, since bind is called with that layout id.
    return attachViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReBasicInformationBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflation, view lookup and the cast to this type all happen here.
    return (ReBasicInformationBinding) ViewDataBinding.<ReBasicInformationBinding>inflateInternal(inflater, R.layout.re_basic_information, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ReBasicInformationBinding inflateAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // Same as inflateWithComponent but with a parent and attach flag.
    return (ReBasicInformationBinding) ViewDataBinding.<ReBasicInformationBinding>inflateInternal(inflater, R.layout.re_basic_information, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ReBasicInformationBinding attachViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view instead of creating one.
    return (ReBasicInformationBinding)bind(bindingComponent, view, R.layout.re_basic_information);
  }

  @Nullable
  public PublishActivityInfo getActivityInfo() {
    // Returns null until a value has been set.
    return mActivityInfo;
  }

  /**
   * Abstract so the concrete binding both stores the value and refreshes the views that depend on
   * it.
   */
  public abstract void setActivityInfo(@Nullable PublishActivityInfo activityInfo);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    // Returns null until a listener has been set.
    return mClickListener;
  }

  /**
   * Abstract for the same reason as setActivityInfo: the subclass stores the listener and applies
   * it to the clickable views.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
