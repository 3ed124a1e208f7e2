/*
 * Declares the typed view holder for the head-image setup layout. It exposes nine views from that
 * layout as final fields, among them the nickname EditText and a circular head image, plus one
 * bindable click listener. The static inflate and bind factories all delegate to ViewDataBinding
 * helpers with this layout's resource id, and the library supplies the concrete subclass that
 * passes the views in. The subclass also implements setClickListener, and getClickListener reads
 * back the stored value.
 */
package com.beans.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import com.beans.zijia.R;

public abstract class ReLayoutSetHeadImageBinding extends ViewDataBinding {
  /**
   * Null until a listener is set through setClickListener, or through setVariable in the subclass.
   */
  @Bindable
  public View.OnClickListener clickListener;

  /**
   * The subclass fills this from the view with id et_nick_name, so the field name and the layout
   * id differ.
   */
  @NonNull
  public final EditText nickNameEdit;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final CircleImageView imageviewHead;

  @NonNull
  public final ConstraintLayout layoutSetHeadTitle;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView tvChooseHead;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are stored exactly as given. _localFieldCount is the number of observable fields the
   * base class watches, and the subclass shown passes 0.
   */
  public ReLayoutSetHeadImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nickNameEdit, ImageView imageviewBack, CircleImageView imageviewHead,
      ConstraintLayout layoutSetHeadTitle, ConstraintLayout linearLayout, TextView tvChooseHead,
      TextView tvComplete, TextView tvJump, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nickNameEdit = nickNameEdit;
    this.imageviewBack = imageviewBack;
    this.imageviewHead = imageviewHead;
    this.layoutSetHeadTitle = layoutSetHeadTitle;
    this.linearLayout = linearLayout;
    this.tvChooseHead = tvChooseHead;
    this.tvComplete = tvComplete;
    this.tvJump = tvJump;
    this.tvTitle = tvTitle;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @NonNull
  public static ReLayoutSetHeadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReLayoutSetHeadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false only supplies layout params, and the caller adds the root
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReLayoutSetHeadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with R.layout.re_layout_set_head_image, and inflateInternal
    // returns the binding the library builds for it.
    return ViewDataBinding.<ReLayoutSetHeadImageBinding>inflateInternal(inflater, R.layout.re_layout_set_head_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReLayoutSetHeadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReLayoutSetHeadImageBinding>inflateInternal(inflater, R.layout.re_layout_set_head_image, null, false, component);
  }

  public static ReLayoutSetHeadImageBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReLayoutSetHeadImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic result from bind to this layout's binding type.
    return (ReLayoutSetHeadImageBinding)bind(component, view, R.layout.re_layout_set_head_image);
  }
}
