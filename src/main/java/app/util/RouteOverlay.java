/*
 * Draws one green route polyline on an AMap and moves the camera to fit given points. initOptions
 * builds the shared PolylineOptions once. The two-argument constructor draws from those options
 * straight away, while addPoints collects into the points list and pushes the whole list to the
 * polyline, creating it on first use. Index, count and zoom level are only stored and returned
 * here.
 */
package app.util;

import android.graphics.Color;

import app.base.util.DeviceUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {
    public AMap map;
    public Polyline polyline;
    public PolylineOptions options;
    /**
     * Holds only the points passed to addPoints, not those given to the two-argument constructor.
     */
    public List<LatLng> points = new ArrayList<>();
    public int zoomLevel = 4;
    public int index;
    public int count;

    public static final int TYPE_ROUTE = 1;

    public static final int TYPE_WALK = 2;

    public static final int TYPE_BUS = 3;

    public static final int TYPE_DRIVE = 4;


    public RouteOverlay(AMap map) {
        this.map = map;
        initOptions();
    }

    public RouteOverlay(AMap map, List<LatLng> points) {
        this.map = map;
        initOptions();
        // These points go into options, which zoomToRoute later reads; the points field stays
        // empty.
        options.addAll(points);
        polyline = map.addPolyline(options);
    }

    private PolylineOptions initOptions() {
        // Later calls return the same options, so the style is set only once: 2dp wide,
        // untextured, green.
        if (options == null) {
            options = new PolylineOptions();
            options.setUseTexture(false);
            options.width(DeviceUtils.dpToPx(2));
            options.color(Color.parseColor("#4AC980"));
        }
        return options;
    }

    public void addPoints(List<LatLng> points) {
        if (points == null || points.size() == 0) {
            return;
        }
        this.points.addAll(points);
        initOptions();
        if (polyline == null) {
            polyline = map.addPolyline(options);
        }
        // Replaces the line's points with the full collected list, so each call redraws everything
        // added so far.
        polyline.setPoints(this.points);
    }


    public int getIndex() {
        return index;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public int getCount() {
        return count;
    }


    public void removePolyline() {
        // The reference stays non-null after removal, so a later addPoints will not create a new
        // line.
        if (polyline != null) {
            polyline.remove();
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void zoomToPoints(List<LatLng> points) {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        // Returns before build, since a builder with no points cannot produce bounds.
        if (points == null || points.size() == 0) {
            return;
        }
        for (LatLng point : points) {
            boundsBuilder.include(point);
        }
        try {
            LatLngBounds latLngBounds = boundsBuilder.build();
            // Keeps 20 pixels of padding between the route bounds and the map edge.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 20));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    public void setZoomLevel(int level) {
        this.zoomLevel = level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void zoomToRoute() {
        // Uses only the points held in options, so a route built through addPoints alone gives an
        // empty list and no camera move.
        zoomToPoints(options.getPoints());
    }
}
