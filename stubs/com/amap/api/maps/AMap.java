// Stand-in for com.amap.api.maps.AMap (AMap 3D map SDK, not served here): the map controller of a
// MapView. It keeps the camera, the overlays (markers, circles, polylines, texts), the listeners
// and the device location (from the location stand-in), and draws them on a plain background.
// Camera changes apply at once; an animated change reports onFinish right after.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.OverlayHost;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMap implements OverlayHost {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private CameraUpdate pendingUpdate;
    private final List<Object> overlays = new ArrayList<>();
    private int markerCount;
    private Marker infoWindowMarker;
    private InfoWindowAdapter infoWindowAdapter;

    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean fixPending;
    private AMapLocationClient locationClient;
    private Location myLocation;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    AMap(MapView view) {
        this.view = view;
    }

    private Context context() {
        return view.getContext();
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    // ---- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options, "Marker" + (++markerCount));
        overlays.add(marker);
        invalidateMap();
        return marker;
    }

    /** Adds the markers in order; moveToCenter fits the camera to them. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MarkerOptions o : options) {
            markers.add(addMarker(o));
            bounds.include(o.getPosition());
        }
        if (moveToCenter && !markers.isEmpty()) moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
        return markers;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        overlays.add(circle);
        invalidateMap();
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        overlays.add(polyline);
        invalidateMap();
        return polyline;
    }

    public Text addText(TextOptions options) {
        Text text = new Text(this, options);
        overlays.add(text);
        invalidateMap();
        return text;
    }

    /** Removes every overlay; the device location stays. */
    public void clear() {
        overlays.clear();
        showInfoWindow(null);
        invalidateMap();
    }

    @Override
    public void removeOverlay(Object overlay) {
        overlays.remove(overlay);
        if (overlay == infoWindowMarker) showInfoWindow(null);
        invalidateMap();
    }

    @Override
    public void showInfoWindow(Marker marker) {
        if (infoWindowMarker != null) infoWindowMarker.setInfoWindowShown(false);
        infoWindowMarker = marker != null && overlays.contains(marker) ? marker : null;
        if (infoWindowMarker != null) infoWindowMarker.setInfoWindowShown(true);
        invalidateMap();
    }

    @Override
    public void invalidateMap() {
        view.postInvalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
        invalidateMap();
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        // This stub applies the change at once, whereas the real map animates it over a default
        // duration.
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        // The duration is ignored here, so onFinish runs before this call returns and onCancel is
        // never called; the real map animates for durationMs, then reports onFinish, or onCancel
        // if the animation is interrupted.
        applyCamera(update);
        if (callback != null) callback.onFinish();
    }

    private void applyCamera(CameraUpdate update) {
        CameraPosition next = update.apply(camera, view.getWidth(), view.getHeight(), density());
        if (next == null) {
            pendingUpdate = update;
            return;
        }
        pendingUpdate = null;
        setCamera(next, true);
    }

    private void setCamera(CameraPosition next, boolean finished) {
        camera = next;
        invalidateMap();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            if (finished) cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    void onSizeChanged() {
        if (pendingUpdate != null) applyCamera(pendingUpdate);
    }

    // ---- listeners and settings

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    public void setOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }

    // ---- device location

    public void setMyLocationStyle(MyLocationStyle style) {
        if (style != null) myLocationStyle = style;
        invalidateMap();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Enabling asks the location stand-in for a fix; disabling hides the location. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (enabled) {
            requestFix();
        } else if (locationClient != null) {
            locationClient.stopLocation();
            fixPending = false;
        }
        invalidateMap();
    }

    /** While location is on, a newly set listener gets the next fix. */
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
        if (myLocationEnabled) requestFix();
    }

    private void requestFix() {
        if (fixPending) return;
        fixPending = true;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context().getApplicationContext());
            // Each request in this stub yields one fix, whereas the real map keeps updating the
            // device location at the style's interval unless the style asks for a single fix.
            locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true).setNeedAddress(false));
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    fixPending = false;
                    if (!myLocationEnabled || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) return;
                    myLocation = location;
                    if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
                        setCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),
                                camera.zoom, camera.tilt, camera.bearing), true);
                    }
                    invalidateMap();
                    if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
                }
            });
        }
        locationClient.startLocation();
    }

    void onDestroy() {
        if (locationClient != null) locationClient.onDestroy();
        locationClient = null;
        fixPending = false;
    }

    // ---- gestures (from MapView)

    void onTap(float x, float y) {
        Marker marker = markerAt(x, y);
        if (marker != null) {
            boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
            if (!consumed && (infoWindowAdapter != null || (marker.getTitle() != null && !marker.getTitle().isEmpty()))) {
                marker.showInfoWindow();
            }
            return;
        }
        if (infoWindowMarker != null) showInfoWindow(null);
        if (mapClickListener != null) mapClickListener.onMapClick(getProjection().fromScreen(x, y));
    }

    void onLongPress(float x, float y) {
        if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(getProjection().fromScreen(x, y));
    }

    void panBy(float dx, float dy) {
        LatLng target = getProjection().fromScreen(view.getWidth() / 2f + dx, view.getHeight() / 2f + dy);
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), false);
    }

    void onPanFinished() {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
    }

    private List<Marker> markersByZ() {
        List<Marker> markers = new ArrayList<>();
        for (Object o : overlays) if (o instanceof Marker) markers.add((Marker) o);
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getOptions().getZIndex(), b.getOptions().getZIndex());
            }
        });
        return markers;
    }

    private Marker markerAt(float x, float y) {
        List<Marker> markers = markersByZ();
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (markerRect(markers.get(i), projection).contains(x, y)) return markers.get(i);
        }
        return null;
    }

    private Bitmap icon(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getBitmap(context());
    }

    private RectF markerRect(Marker marker, Projection projection) {
        PointF p = projection.toScreen(marker.getPosition());
        Bitmap bitmap = icon(marker.getOptions().getIcon());
        float w = bitmap != null ? bitmap.getWidth() : 24 * density();
        float h = bitmap != null ? bitmap.getHeight() : 24 * density();
        float left = p.x - marker.getOptions().getAnchorU() * w;
        float top = p.y - marker.getOptions().getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }

    // ---- drawing (from MapView)

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        drawBackground(canvas, projection);
        for (Object o : overlays) {
            if (o instanceof Circle) drawCircle(canvas, projection, ((Circle) o).getOptions());
        }
        for (Object o : overlays) {
            if (o instanceof Polyline) drawPolyline(canvas, projection, (Polyline) o);
        }
        for (Object o : overlays) {
            if (o instanceof Text) drawText(canvas, projection, ((Text) o).getOptions());
        }
        for (Marker marker : markersByZ()) drawMarker(canvas, projection, marker);
        drawMyLocation(canvas, projection);
        if (infoWindowMarker != null) drawInfoWindow(canvas, projection, infoWindowMarker);
    }

    private void drawBackground(Canvas canvas, Projection projection) {
        // This stub draws a flat colour with grid lines every 256 dp, offset from the screen point
        // of latitude 85, longitude -180, where the real map draws its tiles.
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        float tile = 256 * density();
        PointF origin = projection.toScreen(new LatLng(85, -180));
        float startX = origin.x % tile, startY = origin.y % tile;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(Color.rgb(0xE0, 0xDC, 0xD3));
        for (float x = startX; x < view.getWidth(); x += tile) canvas.drawLine(x, 0, x, view.getHeight(), paint);
        for (float y = startY; y < view.getHeight(); y += tile) canvas.drawLine(0, y, view.getWidth(), y, paint);
    }

    private void drawCircle(Canvas canvas, Projection projection, CircleOptions o) {
        if (o.getCenter() == null) return;
        PointF c = projection.toScreen(o.getCenter());
        float r = (float) (o.getRadius() / projection.metersPerPixel(o.getCenter().latitude));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(o.getFillColor());
        canvas.drawCircle(c.x, c.y, r, paint);
        if (o.getStrokeWidth() > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(o.getStrokeWidth());
            paint.setColor(o.getStrokeColor());
            canvas.drawCircle(c.x, c.y, r, paint);
        }
    }

    private void drawPolyline(Canvas canvas, Projection projection, Polyline polyline) {
        List<LatLng> points = polyline.getPoints();
        if (points.size() < 2) return;
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = projection.toScreen(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(polyline.getOptions().getWidth());
        paint.setColor(polyline.getOptions().getColor());
        canvas.drawPath(path, paint);
    }

    private void drawText(Canvas canvas, Projection projection, TextOptions o) {
        if (o.getPosition() == null || o.getText() == null) return;
        PointF p = projection.toScreen(o.getPosition());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(o.getFontSize());
        float w = paint.measureText(o.getText());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float h = fm.descent - fm.ascent;
        float left = (o.getAlignX() & Text.ALIGN_LEFT) != 0 ? p.x : (o.getAlignX() & Text.ALIGN_RIGHT) != 0 ? p.x - w : p.x - w / 2;
        float top = (o.getAlignY() & Text.ALIGN_TOP) != 0 ? p.y : (o.getAlignY() & Text.ALIGN_BOTTOM) != 0 ? p.y - h : p.y - h / 2;
        paint.setColor(o.getBackgroundColor());
        canvas.drawRect(left, top, left + w, top + h, paint);
        paint.setColor(o.getFontColor());
        canvas.drawText(o.getText(), left, top - fm.ascent, paint);
    }

    private void drawMarker(Canvas canvas, Projection projection, Marker marker) {
        if (marker.getPosition() == null) return;
        RectF rect = markerRect(marker, projection);
        Bitmap bitmap = icon(marker.getOptions().getIcon());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, rect.left, rect.top, null);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 6, paint);
    }

    private void drawMyLocation(Canvas canvas, Projection projection) {
        if (!myLocationEnabled || myLocation == null || !myLocationStyle.isMyLocationShowing()) return;
        LatLng at = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        PointF p = projection.toScreen(at);
        float r = myLocation.getAccuracy() / projection.metersPerPixel(at.latitude);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(myLocationStyle.getRadiusFillColor());
        canvas.drawCircle(p.x, p.y, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density());
        paint.setColor(myLocationStyle.getStrokeColor());
        canvas.drawCircle(p.x, p.y, r, paint);
        Bitmap bitmap = icon(myLocationStyle.getMyLocationIcon());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight() / 2f, null);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8 * density(), paint);
            paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
            canvas.drawCircle(p.x, p.y, 6 * density(), paint);
        }
    }

    private void drawInfoWindow(Canvas canvas, Projection projection, Marker marker) {
        RectF anchor = markerRect(marker, projection);
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window != null) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            window.measure(unspecified, unspecified);
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.save();
            canvas.translate(anchor.centerX() - window.getMeasuredWidth() / 2f, anchor.top - window.getMeasuredHeight());
            window.draw(canvas);
            canvas.restore();
            return;
        }
        String title = marker.getTitle() == null ? "" : marker.getTitle();
        String snippet = marker.getSnippet() == null ? "" : marker.getSnippet();
        if (title.isEmpty() && snippet.isEmpty()) return;
        float pad = 8 * density();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14 * density());
        float line = paint.getFontSpacing();
        float w = Math.max(paint.measureText(title), paint.measureText(snippet)) + 2 * pad;
        float h = (snippet.isEmpty() ? line : 2 * line) + 2 * pad;
        RectF box = new RectF(anchor.centerX() - w / 2, anchor.top - h - pad, anchor.centerX() + w / 2, anchor.top - pad);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(box, pad, pad, paint);
        paint.setColor(Color.rgb(0x21, 0x21, 0x21));
        canvas.drawText(title, box.left + pad, box.top + pad - paint.getFontMetrics().ascent, paint);
        if (!snippet.isEmpty()) {
            paint.setColor(Color.rgb(0x75, 0x75, 0x75));
            canvas.drawText(snippet, box.left + pad, box.top + pad + line - paint.getFontMetrics().ascent, paint);
        }
    }
}
