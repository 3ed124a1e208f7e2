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

import com.beans.zijia.R;

/**
 * Typed handles for re_layout_choose_gender: two gender images, the title views and a content
 * layout, plus one bindable click listener.
 */
public abstract class ReLayoutChooseGenderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView femaleImage;
    @NonNull
    public final ImageView maleImage;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    /**
     * Set only through setClickListener, and null until then.
     */
    @Bindable
    public View.OnClickListener mClickListener;
    /**
     * Inflates the layout with the given LayoutInflater, optionally attaches it to the given parent, and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @param parent The parent view, or null.
     * @param attachToRoot true to attach the inflated views to the parent; false otherwise.
     * @param component The binding component to use.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    @NonNull
    public static ReLayoutChooseGenderBinding inflateWithComponentAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on re_layout_choose_gender resolving to this binding type. A root from
        // another layout throws ClassCastException.
        return (ReLayoutChooseGenderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.re_layout_choose_gender, parent, attachToRoot, component);
    }
    /**
     * Inflates the layout with the given LayoutInflater and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @param component The binding component to use.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    @NonNull
    public static ReLayoutChooseGenderBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The result is detached from any parent, so the caller must attach the root itself.
        return (ReLayoutChooseGenderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.re_layout_choose_gender, null, false, component);
    }
    /**
     * Inflates the layout with the given LayoutInflater, optionally attaches it to the given parent, and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @param parent The parent view, or null.
     * @param attachToRoot true to attach the inflated views to the parent; false otherwise.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ReLayoutChooseGenderBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Uses the default component, which is null when none has been registered.
        return inflateWithComponentAttach(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given LayoutInflater and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ReLayoutChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Bind the layout to the passed in root.
     * @param root The root view of the layout.
     * @param component The binding component to use.
     * @return The binding for the layout.
     */
    @Deprecated
    public static ReLayoutChooseGenderBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // root must be the top view of an inflated re_layout_choose_gender. Otherwise the lookup
        // or the cast fails.
        return (ReLayoutChooseGenderBinding)bind(component, root, R.layout.re_layout_choose_gender);
    }
    /**
     * Bind the layout to the passed in root.
     * @param root The root view of the layout.
     * @return The binding for the layout.
     */
    public static ReLayoutChooseGenderBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All five views are required. femaleImage comes before maleImage, and implementations must
     * pass the views in this order.
     */
    public ReLayoutChooseGenderBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull ImageView femaleImage
    , @NonNull ImageView maleImage
    , @NonNull ConstraintLayout titleLayout
    , @NonNull ConstraintLayout contentLayout
    , @NonNull TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.femaleImage = femaleImage;
        this.maleImage = maleImage;
        this.titleLayout = titleLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }
    /**
     * Implementations also route a clickListener set through setVariable to this method.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the last stored listener, or null.
        return mClickListener;
    }
}
