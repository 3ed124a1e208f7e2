package com.beans.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beans.zijia.R;

/**
 * Typed handles for re_layout_choose_birthday, plus one bindable click listener. The setter is
 * abstract, so each implementation decides what storing the listener does.
 */
public abstract class ReLayoutChooseBirthdayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final LinearLayout pickerView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView nextText;
    @NonNull
    public final TextView onlySelfKnowText;
    @NonNull
    public final TextView titleText;
    /**
     * Holds the listener passed to setClickListener. It stays null until one is set.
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
    public static ReLayoutChooseBirthdayBinding inflateWithComponentAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on re_layout_choose_birthday resolving to this binding type. A root from
        // another layout throws ClassCastException.
        return (ReLayoutChooseBirthdayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.re_layout_choose_birthday, parent, attachToRoot, component);
    }
    /**
     * Inflates the layout with the given LayoutInflater and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @param component The binding component to use.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    @NonNull
    public static ReLayoutChooseBirthdayBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root comes back detached, so layout parameters that depend on a parent are not
        // applied until it is added somewhere.
        return (ReLayoutChooseBirthdayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.re_layout_choose_birthday, null, false, component);
    }
    /**
     * Inflates the layout with the given LayoutInflater, optionally attaches it to the given parent, and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @param parent The parent view, or null.
     * @param attachToRoot true to attach the inflated views to the parent; false otherwise.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ReLayoutChooseBirthdayBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Uses the app-wide default component, which is null if none was set.
        return inflateWithComponentAttach(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given LayoutInflater and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ReLayoutChooseBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Bind the layout to the passed in root.
     * @param root The root view of the layout.
     * @param component The binding component to use.
     * @return The binding for the layout.
     */
    @Deprecated
    public static ReLayoutChooseBirthdayBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // root must be the top view of an inflated re_layout_choose_birthday. Otherwise the lookup
        // or the cast fails.
        return (ReLayoutChooseBirthdayBinding)bind(component, root, R.layout.re_layout_choose_birthday);
    }
    /**
     * Bind the layout to the passed in root.
     * @param root The root view of the layout.
     * @return The binding for the layout.
     */
    public static ReLayoutChooseBirthdayBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All seven views are required. The order of these parameters is what implementations must
     * follow when passing views from their slots.
     */
    public ReLayoutChooseBirthdayBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull ImageView backImage
    , @NonNull ConstraintLayout titleLayout
    , @NonNull LinearLayout pickerView
    , @NonNull ConstraintLayout contentLayout
    , @NonNull TextView nextText
    , @NonNull TextView onlySelfKnowText
    , @NonNull TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.titleLayout = titleLayout;
        this.pickerView = pickerView;
        this.contentLayout = contentLayout;
        this.nextText = nextText;
        this.onlySelfKnowText = onlySelfKnowText;
        this.titleText = titleText;
    }
    /**
     * The only way to supply the listener. Implementations also receive it through setVariable
     * with the clickListener id.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the last listener stored, or null if none was set.
        return mClickListener;
    }
}
