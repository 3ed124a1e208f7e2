// Stand-in for com.amap.api.services.district.DistrictSearch (AMap search SDK, not served here):
// finds the district whose name, adcode or citycode is the keyword in the stand-in's district
// tree (an empty keyword gives the top level) and returns it with one level of children, on the
// main thread. No match gives an empty list.
package com.amap.api.services.district;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.PlaceBook;

import java.util.ArrayList;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private final Context context;
    private DistrictSearchQuery query = new DistrictSearchQuery();
    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
        this.context = context;
    }

    public DistrictSearchQuery getQuery() { return query; }
    public void setQuery(DistrictSearchQuery query) { this.query = query; }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        final ArrayList<DistrictItem> items = new ArrayList<>();
        AMapException exception;
        PlaceBook book = PlaceBook.get(context);
        if (!book.loaded) {
            exception = new AMapException("no district data", AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
        } else {
            String keywords = query == null || query.getKeywords() == null ? "" : query.getKeywords().trim();
            if (keywords.isEmpty()) {
                for (PlaceBook.District d : book.districts) items.add(item(d, true));
            } else {
                PlaceBook.District found = book.findDistrict(keywords);
                if (found != null) items.add(item(found, true));
            }
            exception = new AMapException();
        }
        final DistrictResult result = new DistrictResult(query, items, exception);
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDistrictSearched(result);
            }
        });
    }

    private static DistrictItem item(PlaceBook.District d, boolean withChildren) {
        DistrictItem item = new DistrictItem(d.name, d.adCode, d.cityCode, d.level, new LatLonPoint(d.lat, d.lon));
        if (withChildren) {
            for (PlaceBook.District c : d.children) item.getSubDistrict().add(item(c, false));
        }
        return item;
    }
}
