// Stand-in for the LoadingDialog of the xiasuhuei321 loading-dialog library (not served here).
// Written from the app's callers (BaseActivity / BaseFragment): a plain dialog with a spinner and
// a text line, a success / failure state shown for a set time before it closes itself.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

    /** Spinner speed. */
    public enum Speed {
        SPEED_ONE,
        SPEED_TWO
    }

    public static final int STYLE_RING = 0;
    public static final int STYLE_LINE = 1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private LinearLayout box;
    private ProgressBar progressBar;
    private TextView textView;

    private String loadingText = "加载中...";
    private String successText = "加载成功";
    private String failedText = "加载失败";
    /**
     * Speed is stored but never read in this stub, so the spinner always turns at the platform's
     * own pace, while the library changes its loading animation's speed with this setting.
     */
    private Speed speed = Speed.SPEED_ONE;
    private int loadStyle = STYLE_RING;
    private int sizePx = 0;
    private long showTime = 1000;
    private boolean successAnim = true;
    private boolean failedAnim = true;
    private boolean interceptBack = true;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public LoadingDialog setLoadingText(String text) {
        loadingText = text;
        if (textView != null && progressBar != null && progressBar.getVisibility() == ProgressBar.VISIBLE) {
            textView.setText(text);
        }
        return this;
    }

    public LoadingDialog setSuccessText(String text) {
        successText = text;
        return this;
    }

    public LoadingDialog setFailedText(String text) {
        failedText = text;
        return this;
    }

    public LoadingDialog setLoadSpeed(Speed speed) {
        this.speed = speed;
        return this;
    }

    public LoadingDialog setLoadStyle(int style) {
        // Here the style only picks the box's background shade, and only when the dialog is first
        // built; the spinner is always the platform ProgressBar, whereas the library swaps its
        // loading animation by style.
        this.loadStyle = style;
        return this;
    }

    /** Size of the spinner, in px. */
    public LoadingDialog setSize(int size) {
        this.sizePx = size;
        return this;
    }

    /** How long (ms) the success / failure state stays before the dialog closes itself. */
    public LoadingDialog setShowTime(long time) {
        this.showTime = time;
        return this;
    }

    /** Turns off the success animation: the success state is shown without it. */
    public LoadingDialog closeSuccessAnim() {
        // successAnim and failedAnim are never read in this stub, so both close calls change
        // nothing: the result is always plain text with the spinner hidden, while the library
        // draws an animated mark unless it is turned off.
        successAnim = false;
        return this;
    }

    /** Turns off the failure animation. */
    public LoadingDialog closeFailedAnim() {
        failedAnim = false;
        return this;
    }

    /** true: the back key does not close the dialog; false: it does. */
    public LoadingDialog setInterceptBack(boolean intercept) {
        interceptBack = intercept;
        if (dialog != null) dialog.setCancelable(!intercept);
        return this;
    }

    public void show() {
        handler.removeCallbacksAndMessages(null);
        if (dialog == null) build();
        progressBar.setVisibility(ProgressBar.VISIBLE);
        textView.setText(loadingText);
        dialog.setCancelable(!interceptBack);
        if (!dialog.isShowing()) dialog.show();
    }

    /** Shows the success state, then closes after the show time. */
    public void loadSuccess() {
        showResult(successText);
    }

    /** Shows the failure state, then closes after the show time. */
    public void loadFailed() {
        showResult(failedText);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    private void showResult(String text) {
        if (dialog == null) return;
        progressBar.setVisibility(ProgressBar.GONE);
        textView.setText(text);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::close, showTime);
    }

    private void build() {
        dialog = new Dialog(context);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(loadStyle == STYLE_LINE ? 0xCC333333 : 0xCC000000);
        bg.setCornerRadius(pad);
        box.setBackground(bg);
        progressBar = new ProgressBar(context);
        int side = sizePx > 0 ? sizePx : ViewGroup.LayoutParams.WRAP_CONTENT;
        box.addView(progressBar, new LinearLayout.LayoutParams(side, side));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        box.addView(textView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
