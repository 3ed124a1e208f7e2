// Stand-in for com.amap.api.services.route.RouteSearch (AMap search SDK, not served here): a drive
// is planned as straight legs from the start through the pass-by points to the end, driven at
// 60 km/h, and delivered on the main thread after the call returns. A strategy outside 0..20 or a
// missing start or end is rejected as an invalid parameter.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.PlaceBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    /** Metres per second used for durations (60 km/h). */
    static final float DRIVING_SPEED = 60f / 3.6f;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }
        public LatLonPoint getTo() { return to; }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            // Stored only: plan ignores the avoid polygons and the avoid road, while the AMap SDK
            // routes around them.
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }
        public int getMode() { return mode; }
        public List<LatLonPoint> getPassedByPoints() { return passedByPoints; }
        public List<List<LatLonPoint>> getAvoidpolygons() { return avoidPolygons; }
        public String getAvoidRoad() { return avoidRoad; }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final DriveRouteResult result;
        final int code;
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                || query.getFromAndTo().getTo() == null || query.getMode() < 0 || query.getMode() > 20) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            result = new DriveRouteResult(query, Collections.singletonList(plan(query)));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDriveRouteSearched(result, code);
            }
        });
    }

    private static DrivePath plan(DriveRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.getFromAndTo().getFrom());
        if (query.getPassedByPoints() != null) points.addAll(query.getPassedByPoints());
        points.add(query.getFromAndTo().getTo());
        List<DriveStep> steps = new ArrayList<>();
        float total = 0f;
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLonPoint a = points.get(i), b = points.get(i + 1);
            float distance = (float) PlaceBook.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            String heading = PlaceBook.direction(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            steps.add(new DriveStep("向" + (heading.isEmpty() ? "前" : heading) + "行驶" + Math.round(distance) + "米",
                    new ArrayList<>(java.util.Arrays.asList(a, b)), distance, distance / DRIVING_SPEED));
            total += distance;
        }
        // Every accepted mode gives this same path and strategy text; in the AMap SDK the mode
        // picks a different routing strategy.
        return new DrivePath(steps, total, Math.round(total / DRIVING_SPEED), "速度最快");
    }
}
