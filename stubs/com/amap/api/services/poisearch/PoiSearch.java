// Stand-in for com.amap.api.services.poisearch.PoiSearch (AMap search SDK, not served here):
// searches the stand-in's known places (see PlaceBook) by keyword (name, address, type or
// district names) and category, within the bound's circle, ranking or limiting by city, sorting
// by distance on request, and returns the asked page (pages start at 1) on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.PlaceBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean distanceSort = true;
        private boolean cityLimit;
        private boolean requireSubPois;
        private LatLonPoint location;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return query; }
        public String getCategory() { return category; }
        public String getCity() { return city; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public boolean isDistanceSort() { return distanceSort; }
        public void setDistanceSort(boolean distanceSort) { this.distanceSort = distanceSort; }
        public boolean isCityLimit() { return cityLimit; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
        /**
         * Only stored: results never carry sub-POIs, whereas the AMap SDK returns them when this
         * is set.
         */
        public void requireSubPois(boolean requireSubPois) { this.requireSubPois = requireSubPois; }
        public boolean isRequireSubPois() { return requireSubPois; }
        public LatLonPoint getLocation() { return location; }
        public void setLocation(LatLonPoint location) { this.location = location; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() { return center; }
        public int getRange() { return range; }
        public boolean isDistanceSort() { return distanceSort; }
    }

    private final Context context;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public SearchBound getBound() { return bound; }
    public void setBound(SearchBound bound) { this.bound = bound; }
    public Query getQuery() { return query; }
    public void setQuery(Query query) { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result;
        final int code;
        PlaceBook book = PlaceBook.get(context);
        String keyword = query == null || query.getQueryString() == null ? "" : query.getQueryString().trim();
        String category = query == null || query.getCategory() == null ? "" : query.getCategory().trim();
        if (query == null || (keyword.isEmpty() && category.isEmpty())
                || (bound != null && (bound.getCenter() == null || bound.getRange() <= 0))) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else if (!book.loaded) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
        } else {
            result = search(book, keyword, category);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPoiSearched(result, code);
            }
        });
    }

    private PoiResult search(PlaceBook book, String keyword, String category) {
        LatLonPoint ref = bound != null ? bound.getCenter() : query.getLocation();
        String city = query.getCity() == null ? "" : query.getCity().trim();
        List<PoiItem> inCity = new ArrayList<>();
        List<PoiItem> others = new ArrayList<>();
        for (PlaceBook.Place p : book.places) {
            PlaceBook.Admin admin = book.admin(p.adCode);
            if (!keyword.isEmpty() && !(PlaceBook.matches(p.name, keyword) || PlaceBook.matches(p.address, keyword)
                    || PlaceBook.matches(p.type, keyword) || PlaceBook.matches(admin.province + admin.city + admin.district, keyword))) {
                continue;
            }
            if (!category.isEmpty() && !matchesCategory(p, category)) continue;
            int distance = ref == null ? -1
                    : (int) Math.round(PlaceBook.distance(ref.getLatitude(), ref.getLongitude(), p.lat, p.lon));
            if (bound != null && distance > bound.getRange()) continue;
            boolean cityMatch = !city.isEmpty() && (PlaceBook.matches(admin.city, city) || PlaceBook.matches(admin.province, city)
                    || city.equals(admin.cityCode) || city.equals(admin.adCode));
            if (query.isCityLimit() && !city.isEmpty() && !cityMatch) continue;
            PoiItem item = new PoiItem(p.id, new LatLonPoint(p.lat, p.lon), p.name, p.address);
            item.setProvinceName(admin.province);
            item.setCityName(admin.city);
            item.setCityCode(admin.cityCode);
            item.setAdName(admin.district);
            item.setAdCode(admin.adCode);
            item.setTypeCode(p.typeCode);
            item.setTypeDes(p.type);
            item.setDistance(distance);
            item.setDirection(ref == null ? "" : PlaceBook.direction(ref.getLatitude(), ref.getLongitude(), p.lat, p.lon));
            (cityMatch ? inCity : others).add(item);
        }
        List<PoiItem> all = new ArrayList<>(inCity);
        all.addAll(others);
        if (ref != null && (query.isDistanceSort() || (bound != null && bound.isDistanceSort()))) {
            Collections.sort(all, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int pageSize = Math.max(1, query.getPageSize());
        int pageNum = Math.max(1, query.getPageNum());
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        int pageCount = (all.size() + pageSize - 1) / pageSize;
        return new PoiResult(query, bound, new ArrayList<>(all.subList(from, to)), pageCount);
    }

    /** Category "a|b": a place matches when its type names or type code start with any part. */
    private static boolean matchesCategory(PlaceBook.Place p, String category) {
        for (String part : category.split("\\|")) {
            part = part.trim();
            if (part.isEmpty()) continue;
            if (p.typeCode.startsWith(part) || PlaceBook.matches(p.type, part)) return true;
        }
        return false;
    }
}
