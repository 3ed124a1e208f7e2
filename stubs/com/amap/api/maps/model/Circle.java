// Stand-in for com.amap.api.maps.model.Circle (AMap 3D map SDK, not served here).
package com.amap.api.maps.model;

public final class Circle {
    private final OverlayHost host;
    private final CircleOptions options;

    public Circle(OverlayHost host, CircleOptions options) {
        this.host = host;
        this.options = options;
    }

    public CircleOptions getOptions() { return options; }
    public LatLng getCenter() { return options.getCenter(); }
    public double getRadius() { return options.getRadius(); }

    public void remove() {
        host.removeOverlay(this);
    }
}
