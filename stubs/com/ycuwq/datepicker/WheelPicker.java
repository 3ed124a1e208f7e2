// Stand-in for the WheelPicker view of ycuwq's DatePicker library (com.ycuwq.datepicker), which the registry does not serve.
// Written from the project's callers: a vertical wheel over a data list. The centre row is the current position; a
// drag, fling, tap or smooth setCurrentPosition scrolls it, and the position it settles on is reported to the listener.
package com.ycuwq.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker<T> extends View {

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    private List<T> dataList = new ArrayList<>();
    private OnWheelChangeListener<T> onWheelChangeListener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop, minFling, maxFling;

    private int currentPosition;
    /** Scroll position in rows; the centre row is Math.round(position). */
    private float position;
    private boolean scrolling;
    private float downY, lastY;
    private boolean moved;
    /**
     * This stub always uses 2, so five rows show (2 * 2 + 1). In the library this count can be set
     * by attribute or setter.
     */
    private int halfVisibleItemCount = 2;
    private String itemMaximumWidthText;
    private float itemHeightSpace;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Text sizes, colours, line colour and row spacing are fixed in this stub, and the attribute
     * set reaches only View. The library's WheelPicker instead reads its own styled attributes
     * from attrs, such as item text colours and sizes and the half visible item count.
     */
    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        float sd = getResources().getDisplayMetrics().scaledDensity;
        float d = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(16 * sd);
        textPaint.setColor(0xFF999999);
        selectedPaint.setTextSize(18 * sd);
        selectedPaint.setColor(0xFF333333);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(Math.max(1f, d));
        itemHeightSpace = 16 * d;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        if (currentPosition >= this.dataList.size()) currentPosition = Math.max(0, this.dataList.size() - 1);
        scroller.forceFinished(true);
        scrolling = false;
        position = currentPosition;
        requestLayout();
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.onWheelChangeListener = listener;
    }

    /** Sample text whose width the picker is sized for. */
    public void setItemMaximumWidthText(String text) {
        this.itemMaximumWidthText = text;
        requestLayout();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, true);
    }

    /**
     * Smooth: the wheel scrolls there and reports the position when it settles. Otherwise it jumps there at once and
     * reports nothing.
     */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        if (dataList.isEmpty()) return;
        int target = Math.max(0, Math.min(dataList.size() - 1, position));
        if (smoothScroll) {
            scrollToPosition(target);
        } else {
            scroller.forceFinished(true);
            scrolling = false;
            currentPosition = target;
            this.position = target;
            invalidate();
        }
    }

    private float itemHeight() {
        Paint.FontMetrics fm = selectedPaint.getFontMetrics();
        return fm.descent - fm.ascent + itemHeightSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        if (itemMaximumWidthText != null) {
            maxText = selectedPaint.measureText(itemMaximumWidthText);
        }
        for (T item : dataList) maxText = Math.max(maxText, selectedPaint.measureText(String.valueOf(item)));
        int wantW = (int) Math.ceil(maxText + itemHeightSpace * 2) + getPaddingLeft() + getPaddingRight();
        int wantH = (int) Math.ceil(itemHeight() * (halfVisibleItemCount * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        int base = (int) Math.floor(position);
        float frac = position - base;
        for (int i = -halfVisibleItemCount - 1; i <= halfVisibleItemCount + 1; i++) {
            int index = base + i;
            if (index < 0 || index >= dataList.size()) continue;
            float y = centerY + (i - frac) * h;
            Paint paint = Math.abs(y - centerY) < h / 2 ? selectedPaint : textPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            String text = String.valueOf(dataList.get(index));
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                scrolling = false;
                downY = lastY = event.getY();
                moved = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!moved && Math.abs(y - downY) > touchSlop) moved = true;
                if (moved) {
                    position += (lastY - y) / h;
                    position = Math.max(-0.5f, Math.min(dataList.size() - 0.5f, position));
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    scrollToPosition(Math.round(position) + Math.round((event.getY() - getHeight() / 2f) / h));
                } else if (moved && Math.abs(vy) > minFling) {
                    // Fling, then land on the nearest row.
                    scroller.fling(0, Math.round(position * h), 0, (int) -vy, 0, 0, 0, Math.round((dataList.size() - 1) * h));
                    int end = Math.round(Math.round(scroller.getFinalY() / h) * h);
                    scroller.setFinalY(end);
                    scrolling = true;
                    postInvalidateOnAnimation();
                } else {
                    scrollToPosition(Math.round(position));
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void scrollToPosition(int target) {
        target = Math.max(0, Math.min(dataList.size() - 1, target));
        float h = itemHeight();
        int start = Math.round(position * h);
        int end = Math.round(target * h);
        if (start == end) {
            position = target;
            settle();
            return;
        }
        scroller.startScroll(0, start, 0, end - start, 250);
        scrolling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!scrolling) return;
        float h = itemHeight();
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY() / h;
            postInvalidateOnAnimation();
        } else {
            position = Math.round(scroller.getFinalY() / h);
            settle();
        }
    }

    private void settle() {
        scrolling = false;
        int index = Math.max(0, Math.min(dataList.size() - 1, Math.round(position)));
        position = index;
        currentPosition = index;
        invalidate();
        if (onWheelChangeListener != null) onWheelChangeListener.onWheelSelected(dataList.get(index), index);
    }
}
