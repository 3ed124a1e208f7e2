// Stand-in for com.amap.api.services.route.DrivePath (AMap search SDK, not served here).
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;
    private final float distance;
    private final long duration;
    private final String strategy;

    DrivePath(List<DriveStep> steps, float distance, long duration, String strategy) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
        this.strategy = strategy;
    }

    public List<DriveStep> getSteps() { return steps; }
    /** Metres. */
    public float getDistance() { return distance; }
    /** Seconds. */
    public long getDuration() { return duration; }
    public String getStrategy() { return strategy; }
}
