// Stand-in for com.amap.api.services.route.RideRouteResult (AMap search SDK, not served here); only driving
// routes are planned, so it carries nothing.
package com.amap.api.services.route;

public class RideRouteResult {
}
