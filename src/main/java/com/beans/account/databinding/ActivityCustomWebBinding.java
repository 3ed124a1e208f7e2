package com.beans.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beans.zijia.R;

/**
 * Typed handles for activity_custom_web: a back image, a title text, a container and a WebView.
 * Get instances through inflate or bind.
 */
public abstract class ActivityCustomWebBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView webView;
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
    public static ActivityCustomWebBinding inflateWithComponentAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on activity_custom_web resolving to this binding type. A root from
        // another layout throws ClassCastException.
        return (ActivityCustomWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_custom_web, parent, attachToRoot, component);
    }
    /**
     * Inflates the layout with the given LayoutInflater and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @param component The binding component to use.
     * @return The binding for the inflated layout.
     */
    @Deprecated
    @NonNull
    public static ActivityCustomWebBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing no parent and false for attaching returns a detached root. An activity would
        // normally hand that root to setContentView.
        return (ActivityCustomWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_custom_web, null, false, component);
    }
    /**
     * Inflates the layout with the given LayoutInflater, optionally attaches it to the given parent, and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @param parent The parent view, or null.
     * @param attachToRoot true to attach the inflated views to the parent; false otherwise.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ActivityCustomWebBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The default component may be null if none was registered. Inflation still proceeds.
        return inflateWithComponentAttach(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given LayoutInflater and binds it.
     * @param inflater The LayoutInflater used to inflate the views.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static ActivityCustomWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Bind the layout to the passed in root.
     * @param root The root view of the layout.
     * @param component The binding component to use.
     * @return The binding for the layout.
     */
    @Deprecated
    public static ActivityCustomWebBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // root must be the top view of an inflated activity_custom_web. Otherwise the lookup or
        // the cast fails.
        return (ActivityCustomWebBinding)bind(component, root, R.layout.activity_custom_web);
    }
    /**
     * Bind the layout to the passed in root.
     * @param root The root view of the layout.
     * @return The binding for the layout.
     */
    public static ActivityCustomWebBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All four views are required. Subclasses pass 0 for localFieldCount because nothing
     * observable is tracked.
     */
    public ActivityCustomWebBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull FrameLayout flContainer
    , @NonNull ImageView backImage
    , @NonNull TextView titleText
    , @NonNull WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flContainer = flContainer;
        this.backImage = backImage;
        this.titleText = titleText;
        this.webView = webView;
    }
}
