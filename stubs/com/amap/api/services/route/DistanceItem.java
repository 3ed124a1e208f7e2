// Stand-in for com.amap.api.services.route.DistanceItem (AMap search SDK, not served here).
package com.amap.api.services.route;

public class DistanceItem {
    private final int originId;
    private final int destId;
    private final float distance;
    private final float duration;

    DistanceItem(int originId, int destId, float distance, float duration) {
        this.originId = originId;
        this.destId = destId;
        this.distance = distance;
        this.duration = duration;
    }

    public int getOriginId() { return originId; }
    public int getDestId() { return destId; }
    /** Metres. */
    public float getDistance() { return distance; }
    /** Seconds. */
    public float getDuration() { return duration; }
}
