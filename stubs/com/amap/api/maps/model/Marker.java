// Stand-in for com.amap.api.maps.model.Marker (AMap 3D map SDK, not served here).
package com.amap.api.maps.model;

public final class Marker {
    private final OverlayHost host;
    private final MarkerOptions options;
    private final String id;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private boolean infoWindowShown;

    public Marker(OverlayHost host, MarkerOptions options, String id) {
        this.host = host;
        this.options = options;
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public String getId() { return id; }
    public MarkerOptions getOptions() { return options; }
    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }

    /** Shows this marker's info window; the map shows one at a time. */
    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    /** Called by the map when the shown info window changes. */
    public void setInfoWindowShown(boolean shown) { infoWindowShown = shown; }

    public void remove() {
        host.removeOverlay(this);
    }

    @Override
    public String toString() {
        return "Marker " + id + " " + position;
    }
}
