/*
 * Base for bottom-styled dialog fragments: subclasses supply a layout id and read their arguments,
 * and may override the tag, outside-touch cancelling and width. Setup follows the fragment
 * lifecycle: onCreate applies the no-title BottomDialog style, onCreateView configures the dialog
 * and inflates the layout, and onActivityCreated hands the arguments to initArguments. showSafely
 * guards against showing a second copy, and onDismiss forwards dismissal to an optional listener.
 * The toast helpers use the host activity as their context.
 */
package com.beans.recommand.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.beans.recommand.R;

/**
 * 对话框
 *
 */
public abstract class BaseDialog extends DialogFragment {

    public static final String TAG = "base_dialog";

    /**
     * Optional; while null, dismissal is not reported.
     */
    public OnDismissListener dismissListener;

    public abstract int getLayoutId();

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {

        void onDismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments returns null when no arguments were set, so implementations of
        // initArguments must accept null.
        initArguments(getArguments());
    }

    public abstract void initArguments(Bundle arguments);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Cancelling on an outside touch follows isCanceledOnTouchOutside, which is true unless a
        // subclass overrides it.
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs only after the base class has handled the dismissal.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_null", 1);
    }

    public void showSafely(FragmentManager manager) {
        // Shows only if this instance is detached and no fragment with the same tag exists. All
        // subclasses share TAG unless getDialogTag is overridden, so one open dialog blocks
        // another. executePendingTransactions makes the show take effect immediately. Otherwise
        // this instance is dismissed if it is shown; one that never was has nothing to dismiss.
        if (!isAdded() && manager.findFragmentByTag(getDialogTag()) == null && !isVisible() && !isRemoving()) {
            show(manager, getDialogTag());
            manager.executePendingTransactions();
        } else {
            getDialogTag();
            if (isAdded()) {
                dismiss();
            }
        }
    }

    public void showLongToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public void showToast(String message, int duration) {
        // The fragment must be attached, because the host activity serves as the toast's context.
        Toast.makeText(getActivity(), message, duration).show();
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public String getDialogTag() {
        return TAG;
    }

    public int getDialogWidth() {
        // Default fills the parent's width; subclasses may return a pixel size instead.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
