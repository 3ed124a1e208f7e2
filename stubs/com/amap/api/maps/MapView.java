// Stand-in for com.amap.api.maps.MapView (AMap 3D map SDK, not served here): a plain view that
// draws its AMap (see AMap) and turns touches into taps, long presses, pans and double-tap zoom.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends View {
    private static final String STATE_LAT = "amap.camera.lat";
    private static final String STATE_LON = "amap.camera.lon";
    private static final String STATE_ZOOM = "amap.camera.zoom";

    private final AMap map = new AMap(this);
    private final GestureDetector detector;
    private boolean panning;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                map.onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.onLongPress(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                panning = true;
                map.panBy(dx, dy);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                map.animateCamera(CameraUpdateFactory.zoomIn());
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(savedInstanceState.getDouble(STATE_LAT), savedInstanceState.getDouble(STATE_LON)),
                    savedInstanceState.getFloat(STATE_ZOOM), 0f, 0f)));
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Does nothing in this stub, unlike AMap, where onPause pauses the map's drawing.
     */
    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(STATE_LAT, camera.target.latitude);
        outState.putDouble(STATE_LON, camera.target.longitude);
        outState.putFloat(STATE_ZOOM, camera.zoom);
    }

    public void onDestroy() {
        map.onDestroy();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onSizeChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && panning) {
            panning = false;
            map.onPanFinished();
        }
        return handled || super.onTouchEvent(event);
    }
}
