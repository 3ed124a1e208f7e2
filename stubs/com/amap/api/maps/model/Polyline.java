// Stand-in for com.amap.api.maps.model.Polyline (AMap 3D map SDK, not served here).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final OverlayHost host;
    private final PolylineOptions options;
    private List<LatLng> points;

    public Polyline(OverlayHost host, PolylineOptions options) {
        this.host = host;
        this.options = options;
        this.points = new ArrayList<>(options.getPoints());
    }

    public PolylineOptions getOptions() { return options; }
    public List<LatLng> getPoints() { return points; }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        host.invalidateMap();
    }

    public void remove() {
        host.removeOverlay(this);
    }
}
