/*
 * Pull-to-refresh header for SmartRefreshLayout, built as a horizontal row holding a loading
 * spinner and a tip text. The layout drives it through onStateChanged, which starts the spinner
 * once the pull passes the release point, and through onFinish, which stops the spinner and shows
 * a done message. The geometry and motion callbacks are empty, so dragging changes nothing except
 * through those state changes.
 */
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

import com.beans.zijia.R;

import com.beans.base.widget.HFLoadingView;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class LoadingHeader extends LinearLayout implements RefreshHeader {

    public Context context;

    public HFLoadingView loadingView;

    public GifDrawable gifDrawable;

    public TextView tipText;

    public LoadingHeader(Context context) {
        // Delegates with null attrs, so both constructors build the same views.
        this(context,null);
    }

    /**
     * The tip text sits to the right of the loading view.
     */
    @SuppressLint("ResourceAsColor")
    public LoadingHeader(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        setBackgroundColor(context.getResources().getColor(R.color.bespeak_main_bg));
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        loadingView = new HFLoadingView(context);
        tipText = new TextView(context);
        tipText.setText("下拉刷新");
        tipText.setTextColor(context.getResources().getColor(R.color.color_96969B));
        // This size is in sp, because TextView.setTextSize(float) uses scaled pixels.
        tipText.setTextSize(14);
        this.context = context;
        // The spinner shows a grey loading image and stays still until startLoading is called in
        // onStateChanged.
        loadingView.setImageResource(R.drawable.base_ic_loading_gray);
        tipText.setPadding(SmartUtil.dp2px(8),0,0,0);
        // The loading view is 100 tall through dp2px, and the header is at least 57 tall.
        addView(loadingView,LayoutParams.WRAP_CONTENT,SmartUtil.dp2px(100));
        addView(tipText);
        setMinimumHeight(SmartUtil.dp2px(57));
    }



    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Stops the spinner that was started on ReleaseToRefresh and shows the done text. That
        // text stays until a later PullDownToRefresh state sets it back.
        loadingView.stopLoading();
        tipText.setText("加载完成");
        // Returning zero asks for no extra delay before the layout closes the header.
        return 0;
    }

    /**
     * Only two new states change the header. Every other state leaves the spinner and text as they
     * were, so the loading state stays until onFinish is called.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState){
            case PullDownToRefresh:
                tipText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                // The spinner starts as soon as the pull passes the release point, before the
                // finger is lifted.
                loadingView.startLoading();
                tipText.setText("加载中...");
                break;
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down together with the content.
        return SpinnerStyle.Translate;
    }

    /**
     * Theme colors from the refresh layout are ignored, so the colors set in the constructor stay.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        // The header is itself the view the layout adds.
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Reports no horizontal drag support; onHorizontalDrag is empty either way.
        return false;
    }

    /**
     * No kernel is kept, so the header cannot ask the layout to change state itself.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    /**
     * Drag progress is ignored; the text changes only on state changes and on finish.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

}
