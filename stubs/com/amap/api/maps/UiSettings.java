// Stand-in for com.amap.api.maps.UiSettings (AMap 3D map SDK, not served here): the switches of
// the map's on-screen controls. The stand-in map draws no controls, so they are only kept.
package com.amap.api.maps;

public class UiSettings {
    private boolean scaleControlsEnabled;
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled;
    private boolean myLocationButtonEnabled;
    private int logoBottomMargin;

    public boolean isScaleControlsEnabled() { return scaleControlsEnabled; }
    public void setScaleControlsEnabled(boolean enabled) { scaleControlsEnabled = enabled; }
    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public boolean isCompassEnabled() { return compassEnabled; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public int getLogoBottomMargin() { return logoBottomMargin; }
    public void setLogoBottomMargin(int margin) { logoBottomMargin = margin; }
}
