// Stand-in for com.amap.api.services.route.DistanceResult (AMap search SDK, not served here).
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {
    private final DistanceSearch.DistanceQuery query;
    private final List<DistanceItem> distanceResults;

    DistanceResult(DistanceSearch.DistanceQuery query, List<DistanceItem> distanceResults) {
        this.query = query;
        this.distanceResults = distanceResults;
    }

    public DistanceSearch.DistanceQuery getDistanceQuery() { return query; }
    public List<DistanceItem> getDistanceResults() { return distanceResults; }
}
