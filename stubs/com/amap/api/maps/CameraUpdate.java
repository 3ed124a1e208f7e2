// Stand-in for com.amap.api.maps.CameraUpdate (AMap 3D map SDK, not served here): a change of
// camera, worked out against the current camera and the view's size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    /** The new camera, or null when the change needs a laid-out view and the view has no size yet. */
    abstract CameraPosition apply(CameraPosition current, int width, int height, float density);
}
