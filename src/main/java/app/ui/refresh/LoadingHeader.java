package app.ui.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.module.base.R;

import com.beans.base.widget.HFLoadingView;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import d.n.a.b.c.g_2;
import d.n.a.b.c.i_2;
import d.n.a.b.c.j_2;

public class LoadingHeader extends LinearLayout implements g_2 {

    public Context context;

    public HFLoadingView loadingView;

    public GifDrawable gifDrawable;

    public TextView tipText;

    public LoadingHeader(Context context) {
        this(context,null);
    }

    /**
     * The tip text gets its color, size and padding, but only the loading view is added as a
     * child.
     */
    @SuppressLint("ResourceAsColor")
    public LoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        setBackgroundColor(Color.red(R.color.bespeak_main_bg));
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        loadingView = new HFLoadingView(context);
        tipText = new TextView(context);
        tipText.setText("下拉刷新");
        tipText.setTextColor(context.getResources().getColor(R.color.color_96969B));
        tipText.setTextSize(14);
        this.context = context;
        loadingView.setImageResource(R.drawable.base_ic_loading_gray);
        tipText.setPadding(d.n.a.b.j.b_2.d(8),0,0,0);
        // The loading view is 100 tall through d, and the header is at least 57 tall.
        addView(loadingView,LayoutParams.WRAP_CONTENT,d.n.a.b.j.b_2.d(100));
        setMinimumHeight(d.n.a.b.j.b_2.d(57));
    }



    @Override
    public void f(float percent, int offset, int headerHeight) {

    }

    @Override
    public void c(@NonNull j_2 refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public void k(@NonNull j_2 refreshLayout, int headerHeight, int extendHeight) {

    }

    /**
     * Stops the spinner and shows the done text whether or not success is true, then always
     * returns 0.
     */
    @Override
    public int i(@NonNull j_2 refreshLayout, boolean success) {
        loadingView.stopLoading();
        tipText.setText("加载完成");
        return 0;
    }

    /**
     * Only two new states change the header. Every other state leaves the spinner and text as they
     * were, so the loading state stays until i is called.
     */
    @Override
    public void b(@NonNull j_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState){
            case PullDownToRefresh:
                tipText.setText("下拉刷新");
                break;
            // The spinner starts on release, not while pulling.
            case ReleaseToRefresh:
                loadingView.startLoading();
                tipText.setText("加载中...");
                break;
        }
    }

    @NonNull
    @Override
    public d.n.a.b.d.b_2 getSpinnerStyle() {
        return d.n.a.b.d.b_2.d;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    /**
     * The header is its own view, so the refresh layout adds this object directly.
     */
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Always false, whatever the arguments.
     */
    @Override
    public boolean j() {
        return false;
    }

    @Override
    public void p(@NonNull i_2 kernel, int height, int maxDragHeight) {

    }

    @Override
    public void q(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

}
