package com.beans.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beans.zijia.R;

/**
 * Typed handles for the views of ac_empty_layout. Get instances through inflate or bind, not by
 * calling the constructor.
 */
public abstract class AcEmptyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView emptyDesText;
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
    public static AcEmptyLayoutBinding inflateWithComponentAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on ac_empty_layout resolving to a binding of this type. A root from
        // another layout would throw ClassCastException.
        return (AcEmptyLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ac_empty_layout, parent, attachToRoot, component);
    }
    /**
     * Inflates the layout with the given LayoutInflater and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @param component The binding component to use.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    @NonNull
    public static AcEmptyLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached. The caller must
        // add it to a container to show it.
        return (AcEmptyLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ac_empty_layout, null, false, component);
    }
    /**
     * Inflates the layout with the given LayoutInflater, optionally attaches it to the given parent, and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @param parent The parent view, or null.
     * @param attachToRoot true to attach the inflated views to the parent; false otherwise.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static AcEmptyLayoutBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // getDefaultComponent returns null when no default component has been set. The binding is
        // then created without one.
        return inflateWithComponentAttach(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given LayoutInflater and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static AcEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Bind the layout to the passed in root.
     * @param root The root view of the layout.
     * @param component The binding component to use.
     * @return The binding for the layout.
     */
    @Deprecated
    public static AcEmptyLayoutBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // root must be the top view of an inflated ac_empty_layout. Any other root fails the
        // lookup or the cast.
        return (AcEmptyLayoutBinding)bind(component, root, R.layout.ac_empty_layout);
    }
    /**
     * Bind the layout to the passed in root.
     * @param root The root view of the layout.
     * @return The binding for the layout.
     */
    public static AcEmptyLayoutBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All three views are required. localFieldCount is the number of observable fields the binding
     * tracks.
     */
    public AcEmptyLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull ConstraintLayout rootLayout
    , @NonNull ImageView imageView
    , @NonNull TextView emptyDesText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.emptyDesText = emptyDesText;
    }
}
