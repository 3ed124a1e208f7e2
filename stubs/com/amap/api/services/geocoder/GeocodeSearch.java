// Stand-in for com.amap.api.services.geocoder.GeocodeSearch (AMap search SDK, not served here):
// reverse geocoding answered from the stand-in's place data, delivered on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.PlaceBook;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result;
        final int code;
        PlaceBook book = PlaceBook.get(context);
        LatLonPoint point = query == null ? null : query.getPoint();
        if (point == null) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else if (!book.loaded) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
        } else {
            // The query's lat/lon type is never read, so a GPS point is used as given; the AMap
            // SDK reads that type to convert such points.
            result = new RegeocodeResult(query,
                    RegeocodeAddress.of(book, point.getLatitude(), point.getLongitude(), query.getRadius()));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, code);
            }
        });
    }
}
