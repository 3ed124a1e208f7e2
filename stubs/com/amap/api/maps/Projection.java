// Stand-in for com.amap.api.maps.Projection (AMap 3D map SDK, not served here): Web Mercator
// between map points and view pixels, for a camera and a view size. Tiles are 256 dp wide.
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private static final double MAX_LAT = 85.05112878;
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    static double worldX(double lon) {
        return (lon + 180.0) / 360.0;
    }

    static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360.0 - 180.0);
    }

    /** Pixels across the whole world at a zoom. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2, zoom);
    }

    /** Metres covered by one pixel at a latitude. */
    float metersPerPixel(double lat) {
        return (float) (2 * Math.PI * 6378137.0 * Math.cos(Math.toRadians(lat)) / worldSize(camera.zoom, density));
    }

    /**
     * Both toScreen and fromScreen use only the camera's target and zoom; they ignore its tilt and
     * bearing. This is unlike AMap, whose projection follows a tilted or rotated map.
     */
    PointF toScreen(LatLng p) {
        double size = worldSize(camera.zoom, density);
        float x = (float) ((worldX(p.longitude) - worldX(camera.target.longitude)) * size + width / 2.0);
        float y = (float) ((worldY(p.latitude) - worldY(camera.target.latitude)) * size + height / 2.0);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        double size = worldSize(camera.zoom, density);
        return fromWorld(worldX(camera.target.longitude) + (x - width / 2.0) / size,
                worldY(camera.target.latitude) + (y - height / 2.0) / size);
    }

    public Point toScreenLocation(LatLng p) {
        PointF f = toScreen(p);
        return new Point(Math.round(f.x), Math.round(f.y));
    }

    public LatLng fromScreenLocation(Point p) {
        return fromScreen(p.x, p.y);
    }
}
