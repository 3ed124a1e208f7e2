// Stand-in for the cropper bundled with the forked picture-selector library: shows a bitmap fitted
// into the view with a crop frame over it. The frame is moved by dragging inside it and resized by
// dragging its corners (keeping the aspect ratio unless the crop is free); outside it the image is
// dimmed (as an oval for a circle crop).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * In this stub the image stays still, fitted to the view, and only the frame moves; in uCrop's
 * CropImageView the frame stays put and the image is panned, zoomed and turned under it.
 */
public class CropImageView extends View {
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int TOP_LEFT = 2;
    private static final int TOP_RIGHT = 3;
    private static final int BOTTOM_LEFT = 4;
    private static final int BOTTOM_RIGHT = 5;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Path dimPath = new Path();
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final float density;

    private Bitmap bitmap;
    /** Width / height of the frame; 0 means free. */
    private float aspectRatio;
    private boolean freeStyle;
    private boolean circle;
    private boolean showFrame = true;
    private boolean showGrid = true;
    private boolean dragEnabled = true;

    private int mode = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x8C000000);
        dimPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density / 2);
        dimPath.setFillType(Path.FillType.EVEN_ODD);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setAspectRatio(float x, float y) {
        aspectRatio = x > 0 && y > 0 ? x / y : 0;
        layoutImage();
        invalidate();
    }

    public void setFreeStyle(boolean freeStyle) {
        this.freeStyle = freeStyle;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setShowFrame(boolean showFrame) {
        this.showFrame = showFrame;
        invalidate();
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        invalidate();
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setDimmedColor(int color) {
        // A colour of 0 is ignored here and keeps the default dim, so a fully transparent layer
        // cannot be set; uCrop's overlay uses whatever colour it is given.
        if (color != 0) {
            dimPaint.setColor(color);
        }
    }

    public void setFrameColor(int color) {
        if (color != 0) {
            framePaint.setColor(color);
        }
    }

    public void setFrameStrokeWidth(int widthDp) {
        if (widthDp > 0) {
            framePaint.setStrokeWidth(widthDp * density);
        }
    }

    /** Turns the image a quarter turn clockwise and resets the frame. */
    public void rotate90() {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        layoutImage();
        invalidate();
    }

    /** The part of the bitmap under the frame, in bitmap pixels. */
    public Rect getCropBitmapRect() {
        if (bitmap == null || imageRect.width() <= 0) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int right = clamp(Math.round((cropRect.right - imageRect.left) * scale), left + 1, bitmap.getWidth());
        int bottom = clamp(Math.round((cropRect.bottom - imageRect.top) * scale), top + 1, bitmap.getHeight());
        return new Rect(left, top, right, bottom);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the bitmap into the view with a margin and puts the largest frame of the ratio on it. */
    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float margin = 16 * density;
        float availW = getWidth() - 2 * margin;
        float availH = getHeight() - 2 * margin;
        float scale = Math.min(availW / bitmap.getWidth(), availH / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        imageRect.set(left, top, left + w, top + h);
        float ratio = effectiveRatio();
        if (ratio <= 0) {
            cropRect.set(imageRect);
        } else {
            float cw = w;
            float ch = cw / ratio;
            if (ch > h) {
                ch = h;
                cw = ch * ratio;
            }
            cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2,
                    imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        }
    }

    /** The ratio the frame keeps: the given one, else the image's own unless the crop is free. */
    private float effectiveRatio() {
        // A given ratio wins over free style here, so dragged corners still keep it; in uCrop's
        // free-style mode the corners change the frame's shape freely.
        if (aspectRatio > 0) {
            return aspectRatio;
        }
        if (freeStyle || bitmap == null) {
            return 0;
        }
        return (float) bitmap.getWidth() / bitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        dimPath.reset();
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circle) {
            dimPath.addOval(cropRect, Path.Direction.CW);
        } else {
            dimPath.addRect(cropRect, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
        if (showGrid) {
            float thirdW = cropRect.width() / 3;
            float thirdH = cropRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, gridPaint);
                canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, gridPaint);
            }
        }
        if (showFrame) {
            if (circle) {
                canvas.drawOval(cropRect, framePaint);
            } else {
                canvas.drawRect(cropRect, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches move and resize the frame whether or not the crop is free style; in uCrop the
        // frame reacts to touch only in free-style mode, and otherwise gestures move the image.
        if (bitmap == null || !dragEnabled) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = hitTest(x, y);
                lastX = x;
                lastY = y;
                return mode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    moveBy(x - lastX, y - lastY);
                } else if (mode != NONE) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    private int hitTest(float x, float y) {
        float slop = 24 * density;
        boolean nearLeft = Math.abs(x - cropRect.left) < slop;
        boolean nearRight = Math.abs(x - cropRect.right) < slop;
        boolean nearTop = Math.abs(y - cropRect.top) < slop;
        boolean nearBottom = Math.abs(y - cropRect.bottom) < slop;
        if (nearLeft && nearTop) {
            return TOP_LEFT;
        }
        if (nearRight && nearTop) {
            return TOP_RIGHT;
        }
        if (nearLeft && nearBottom) {
            return BOTTOM_LEFT;
        }
        if (nearRight && nearBottom) {
            return BOTTOM_RIGHT;
        }
        return cropRect.contains(x, y) ? MOVE : NONE;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /** Moves the dragged corner to (x, y) while the opposite corner stays. */
    private void resizeTo(float x, float y) {
        float min = 48 * density;
        float anchorX = mode == TOP_LEFT || mode == BOTTOM_LEFT ? cropRect.right : cropRect.left;
        float anchorY = mode == TOP_LEFT || mode == TOP_RIGHT ? cropRect.bottom : cropRect.top;
        x = Math.max(imageRect.left, Math.min(imageRect.right, x));
        y = Math.max(imageRect.top, Math.min(imageRect.bottom, y));
        float w = Math.max(min, Math.abs(x - anchorX));
        float h = Math.max(min, Math.abs(y - anchorY));
        float ratio = effectiveRatio();
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        boolean toLeft = mode == TOP_LEFT || mode == BOTTOM_LEFT;
        boolean toTop = mode == TOP_LEFT || mode == TOP_RIGHT;
        float maxW = toLeft ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = toTop ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        if (w > maxW) {
            w = maxW;
            if (ratio > 0) {
                h = w / ratio;
            }
        }
        if (h > maxH) {
            h = maxH;
            if (ratio > 0) {
                w = h * ratio;
            }
        }
        float left = toLeft ? anchorX - w : anchorX;
        float top = toTop ? anchorY - h : anchorY;
        cropRect.set(left, top, left + w, top + h);
    }
}
