// Stand-in for com.amap.api.services.route.DistanceSearch (AMap search SDK, not served here): the
// distance from each origin to the destination is the straight-line one; type 1 (driving) also
// gives the time at the route stand-in's speed. Delivered on the main thread after the call returns.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    public static final int TYPE_DISTANCE = 0;
    public static final int TYPE_DRIVING_DISTANCE = 1;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;
        private int type = TYPE_DRIVING_DISTANCE;

        public DistanceQuery() {
        }

        public List<LatLonPoint> getOrigins() { return origins; }
        public void setOrigins(List<LatLonPoint> origins) { this.origins = origins; }
        public LatLonPoint getDestination() { return destination; }
        public void setDestination(LatLonPoint destination) { this.destination = destination; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        final DistanceResult result;
        final int code;
        if (query == null || query.getDestination() == null || query.getOrigins() == null || query.getOrigins().isEmpty()) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            List<DistanceItem> items = new ArrayList<>();
            LatLonPoint to = query.getDestination();
            for (int i = 0; i < query.getOrigins().size(); i++) {
                LatLonPoint from = query.getOrigins().get(i);
                float distance = (float) PlaceBook.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
                // For type 1 the distance is still the straight line, whereas the AMap service
                // measures driving distance along roads, so both distance and time come out at or
                // below what a real route would give.
                float duration = query.getType() == TYPE_DRIVING_DISTANCE ? distance / RouteSearch.DRIVING_SPEED : 0f;
                items.add(new DistanceItem(i + 1, 1, distance, duration));
            }
            result = new DistanceResult(query, items);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDistanceSearched(result, code);
            }
        });
    }
}
