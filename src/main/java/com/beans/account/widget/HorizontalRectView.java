/*
 * Draws a scanning overlay: a translucent dark mask around a centered frame, blue corner marks at
 * the frame's corners, and a white hint line just above it. The constructor reads the display
 * size, and initLayout turns that size into the frame edges using fixed ratios. onDraw paints only
 * from those fields, and setTip replaces the hint and asks for a redraw. All sizes come from the
 * whole display, not from the view's measured bounds.
 */
package com.beans.account.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class HorizontalRectView extends View {
    public final DisplayMetrics displayMetrics;
    public int screenWidth;
    public int screenHeight;

    public int left;
    public int top;
    public int right;
    public int bottom;

    /**
     * These are fractions of the screen used as the inset on each side. For example, on a 1080px
     * width, left = (int)172.8 = 172 and right = (int)907.2 = 907.
     */
    public float horizontalRatio = 0.16f;
    public float verticalRatio = 0.10f;
    public Paint maskPaint;
    public Paint accentPaint;
    public Paint textPaint;

    public String tip;

    public int innerWidth;
    public int innerHeight;

    public HorizontalRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = context.getResources().getDisplayMetrics();

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // If there is no WindowManager, the code falls back to the resource display metrics, so
        // the screen size is never left at zero.
        if (wm!=null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
            screenWidth = outMetrics.widthPixels;
            screenHeight = outMetrics.heightPixels;
        } else {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }

        // This must run after the screen size is set, because the frame edges are derived from it.
        initLayout();
    }

    private int dpToPx(float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 2dp at density 2.75 gives 5.5 + 0.5, which becomes 6.
        return (int) (dpValue * this.displayMetrics.density + 0.5f);
    }

    private int spToPx(float spValue) {
        return (int) (spValue * this.displayMetrics.scaledDensity + 0.5f);
    }

    private void initLayout() {
        tip = "请放正凭证，并调整好光线";

        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.parseColor("#99000000"));
        maskPaint.setAntiAlias(true);

        accentPaint = new Paint();
        accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setColor(Color.parseColor("#5496F7"));
        accentPaint.setStrokeWidth(dpToPx(2));
        accentPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(dpToPx(15));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // bottom mirrors top, so the vertical margins are equal. For example, a height of 1920
        // gives top = 192 and bottom = 1728.
        top = (int)(screenHeight * verticalRatio);
        left = (int)(screenWidth * horizontalRatio);
        bottom = screenHeight - top;
        right = (int)(screenWidth * (1 - horizontalRatio));

        innerWidth = screenWidth - 2 * left;
        innerHeight = screenHeight - 2 * top;
    }

    /**
     * The side strips span the full height, while the top and bottom strips span only from left to
     * right. This keeps the translucent regions from overlapping and darkening twice. The hint is
     * drawn centered, with its baseline 10dp above the frame.
     */
    @Override
    public void onDraw(Canvas canvas) {

        // top
        canvas.drawRect(left, 0, right, top, maskPaint);
        // bottom
        canvas.drawRect(left, bottom, right, screenHeight, maskPaint);
        // left
        canvas.drawRect(0, 0, left, screenHeight, maskPaint);
        // right
        canvas.drawRect(right, 0, screenWidth, screenHeight, maskPaint);

        // corner marks of the center frame
        // top left
        canvas.drawLine(left, top, left + dpToPx(30), top, accentPaint);
        // Each corner mark has two 30dp arms that run inward from the frame corner.
        canvas.drawLine(left, top, left, top + dpToPx(30), accentPaint);
        // top right
        canvas.drawLine(right, top, right - dpToPx(30), top, accentPaint);
        canvas.drawLine(right, top, right, top + dpToPx(30), accentPaint);
        // bottom left
        canvas.drawLine(left, bottom, left + dpToPx(30), bottom, accentPaint);
        canvas.drawLine(left, bottom, left, bottom - dpToPx(30), accentPaint);
        // bottom right
        canvas.drawLine(right, bottom, right - dpToPx(30), bottom, accentPaint);
        canvas.drawLine(right, bottom, right, bottom - dpToPx(30), accentPaint);

        // tip
        canvas.drawText(tip, screenWidth/2, top - dpToPx(10), textPaint);
    }

    /**
     * invalidate queues onDraw and must be called on the UI thread.
     */
    public void setTip(String tip) {
        this.tip = tip;
        this.invalidate();
    }

}
