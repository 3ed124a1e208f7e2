// Part of the AMap 3D map stand-in (not in the real SDK's public surface): what an overlay needs
// from the map that holds it. AMap implements it.
package com.amap.api.maps.model;

public interface OverlayHost {
    void removeOverlay(Object overlay);

    void showInfoWindow(Marker marker);

    void invalidateMap();
}
