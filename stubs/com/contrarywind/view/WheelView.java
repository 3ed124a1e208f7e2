// Stand-in for Android-PickerView's wheelview module (com.contrarywind:wheelview), which the registry does not serve.
// Written from the project's callers: a vertical wheel of texts. The centre row is the selection; dragging or flinging
// scrolls it, a tap on a row scrolls that row to the centre, and every settled scroll is reported to the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int IDLE = 0, DRAG = 1, FLING = 2, SETTLE = 3;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop, minFling, maxFling;

    private int selectedItem;
    /** Scroll position in rows: the row at the centre is Math.round(position). */
    private float position;
    private int state = IDLE;
    private float downY, lastY;
    private boolean moved;

    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private int itemsVisible = 5;
    private int textXOffset;
    private String label;
    private boolean centerLabel = true;
    private boolean cyclic;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes reach only View: this stub reads no wheel settings from XML, whereas the
     * library takes values such as gravity, colours and text size from them.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        textSize = 20 * getResources().getDisplayMetrics().scaledDensity;
        paintIndicator.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        applyPaints();
    }

    private void applyPaints() {
        paintOuterText.setTextSize(textSize);
        paintOuterText.setColor(textColorOut);
        paintCenterText.setTextSize(textSize);
        paintCenterText.setColor(textColorCenter);
        paintIndicator.setColor(dividerColor);
    }

    // ---- settings ----

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (selectedItem >= count) selectedItem = Math.max(0, count - 1);
        scroller.forceFinished(true);
        state = IDLE;
        position = selectedItem;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public final void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        selectedItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, currentItem));
        scroller.forceFinished(true);
        state = IDLE;
        position = selectedItem;
        invalidate();
    }

    public final int getCurrentItem() {
        return selectedItem;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Size in sp. */
    public final void setTextSize(float size) {
        if (size > 0) {
            textSize = size * getResources().getDisplayMetrics().scaledDensity;
            applyPaints();
            requestLayout();
            invalidate();
        }
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        applyPaints();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        applyPaints();
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        applyPaints();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) visibleCount += 1;
        itemsVisible = Math.max(3, visibleCount);
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        this.centerLabel = isCenterLabel;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    // ---- measuring and drawing ----

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    public String getContentText(Object item) {
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        if (item instanceof Integer) {
            int v = (Integer) item;
            return v >= 0 && v < 10 ? "0" + v : String.valueOf(v);
        }
        return item.toString();
    }

    private String rowText(int index) {
        String text = getContentText(adapter.getItem(index));
        if (!centerLabel && label != null) text = text + label;
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        int count = Math.min(getItemsCount(), 200);
        for (int i = 0; i < count; i++) maxText = Math.max(maxText, paintCenterText.measureText(rowText(i)));
        if (centerLabel && label != null) maxText += paintCenterText.measureText(label) * 2;
        int wantW = (int) Math.ceil(maxText + textSize) + getPaddingLeft() + getPaddingRight();
        int wantH = (int) Math.ceil(itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    /**
     * Rows are drawn flat and evenly spaced here, whereas the library draws them curved, as if on
     * the face of a drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paintIndicator);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paintIndicator);
        if (count == 0) return;
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        int base = (int) Math.floor(position);
        float frac = position - base;
        int half = itemsVisible / 2 + 1;
        float centerTextWidth = 0;
        for (int i = -half; i <= half + 1; i++) {
            int index = base + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (i - frac) * h;
            boolean center = Math.abs(y - centerY) < h / 2;
            Paint paint = center ? paintCenterText : paintOuterText;
            String text = rowText(index);
            float w = paint.measureText(text);
            float x = (getWidth() - w) / 2f + textXOffset;
            canvas.drawText(text, x, y + baselineShift, paint);
            if (center) centerTextWidth = Math.max(centerTextWidth, w);
        }
        if (centerLabel && label != null) {
            float x = (getWidth() + centerTextWidth) / 2f + textXOffset + textSize / 6;
            canvas.drawText(label, x, centerY + baselineShift, paintCenterText);
        }
    }

    // ---- scrolling ----

    private float minPosition() {
        return 0;
    }

    private float maxPosition() {
        return Math.max(0, getItemsCount() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                state = DRAG;
                downY = lastY = event.getY();
                moved = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!moved && Math.abs(y - downY) > touchSlop) moved = true;
                if (moved) {
                    position += (lastY - y) / h;
                    if (!cyclic) position = Math.max(minPosition() - 0.5f, Math.min(maxPosition() + 0.5f, position));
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
                if (!moved) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        int rows = Math.round((event.getY() - getHeight() / 2f) / h);
                        scrollToPosition(Math.round(position) + rows);
                    } else {
                        snap();
                    }
                } else if (Math.abs(vy) > minFling) {
                    int start = Math.round(position * h);
                    int min = cyclic ? Integer.MIN_VALUE / 2 : Math.round(minPosition() * h);
                    int max = cyclic ? Integer.MAX_VALUE / 2 : Math.round(maxPosition() * h);
                    scroller.fling(0, start, 0, (int) -vy, 0, 0, min, max);
                    state = FLING;
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void scrollToPosition(int target) {
        if (!cyclic) target = (int) Math.max(minPosition(), Math.min(maxPosition(), target));
        float h = itemHeight();
        int start = Math.round(position * h);
        int end = Math.round(target * h);
        if (start == end) {
            position = target;
            settle();
            return;
        }
        scroller.startScroll(0, start, 0, end - start, 250);
        state = SETTLE;
        postInvalidateOnAnimation();
    }

    private void snap() {
        scrollToPosition(Math.round(position));
    }

    @Override
    public void computeScroll() {
        if (state != FLING && state != SETTLE) return;
        float h = itemHeight();
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY() / h;
            postInvalidateOnAnimation();
        } else if (state == FLING) {
            position = scroller.getFinalY() / h;
            snap();
        } else {
            position = Math.round(scroller.getFinalY() / h);
            settle();
        }
    }

    private void settle() {
        state = IDLE;
        int count = getItemsCount();
        int index = Math.round(position);
        if (cyclic && count > 0) index = ((index % count) + count) % count;
        if (!cyclic) index = (int) Math.max(minPosition(), Math.min(maxPosition(), index));
        selectedItem = index;
        position = index;
        invalidate();
        final int selected = index;
        if (onItemSelectedListener != null) {
            // The report is posted at once, whereas the library waits about 200 ms before calling
            // the listener.
            post(new Runnable() {
                @Override
                public void run() {
                    if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(selected);
                }
            });
        }
    }
}
