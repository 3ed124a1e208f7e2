// Stand-in for com.amap.api.maps.CameraUpdateFactory (AMap 3D map SDK, not served here). Zoom
// levels stay within 3..20.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private CameraUpdateFactory() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float density) {
                return new CameraPosition(c.target, clampZoom(zoom), c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float density) {
                return new CameraPosition(c.target, clampZoom(c.zoom + amount), c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float density) {
                LatLng target = position.target != null ? position.target : c.target;
                return new CameraPosition(target, clampZoom(position.zoom), position.tilt, position.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return newCameraPosition(new CameraPosition(target, zoom, 0f, 0f));
    }

    /** Fits the bounds into the view, keeping padding pixels free on every side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float density) {
                if (w <= 0 || h <= 0) return null;
                return fit(c, bounds, w - 2 * padding, h - 2 * padding, density);
            }
        };
    }

    /** Fits the bounds into a width x height box (less padding) centred in the view. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int w, int h, float density) {
                return fit(c, bounds, width - 2 * padding, height - 2 * padding, density);
            }
        };
    }

    private static CameraPosition fit(CameraPosition c, LatLngBounds b, int boxWidth, int boxHeight, float density) {
        double x1 = Projection.worldX(b.southwest.longitude), x2 = Projection.worldX(b.northeast.longitude);
        double y1 = Projection.worldY(b.northeast.latitude), y2 = Projection.worldY(b.southwest.latitude);
        LatLng center = Projection.fromWorld((x1 + x2) / 2, (y1 + y2) / 2);
        double spanX = x2 - x1, spanY = y2 - y1;
        float zoom = MAX_ZOOM;
        double base = Projection.worldSize(0f, density);
        if (spanX > 0 && boxWidth > 0) zoom = Math.min(zoom, (float) (Math.log(boxWidth / (spanX * base)) / Math.log(2)));
        if (spanY > 0 && boxHeight > 0) zoom = Math.min(zoom, (float) (Math.log(boxHeight / (spanY * base)) / Math.log(2)));
        return new CameraPosition(center, clampZoom(zoom), c.tilt, c.bearing);
    }
}
