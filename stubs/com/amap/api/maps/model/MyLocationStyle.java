// Stand-in for com.amap.api.maps.model.MyLocationStyle (AMap 3D map SDK, not served here): how
// the map shows the device's location. Type SHOW only draws it; the other types also move the
// camera to each fix.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;

    private int myLocationType = LOCATION_TYPE_FOLLOW;
    private boolean showMyLocation = true;
    private int radiusFillColor = 0x1A1E88E5;
    private int strokeColor = 0x801E88E5;
    private long interval = 1000;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationType(int type) { myLocationType = type; return this; }
    public MyLocationStyle showMyLocation(boolean show) { showMyLocation = show; return this; }
    public MyLocationStyle radiusFillColor(int color) { radiusFillColor = color; return this; }
    public MyLocationStyle strokeColor(int color) { strokeColor = color; return this; }
    public MyLocationStyle interval(long interval) { this.interval = interval; return this; }
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { myLocationIcon = icon; return this; }

    public int getMyLocationType() { return myLocationType; }
    public boolean isMyLocationShowing() { return showMyLocation; }
    public int getRadiusFillColor() { return radiusFillColor; }
    public int getStrokeColor() { return strokeColor; }
    public long getInterval() { return interval; }
    public BitmapDescriptor getMyLocationIcon() { return myLocationIcon; }
}
