// Stand-in for com.amap.api.services.geocoder.GeocodeResult (AMap search SDK, not served here);
// forward geocoding is not used, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
