// Stand-in for the AMap services (not the real SDK): the shared data behind the location, search,
// geocode, district and route stand-ins. It reads the app's raw resource "sdk_amap_places" (JSON:
// a fixed "location", a list of "places" and a "districts" tree) and answers from it.
// The fix can be configured with the system property "amap.location" = "lat,lon".
package com.amap.api.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Nothing here reaches a server, unlike AMap's search and location services; every answer comes
 * from the bundled file.
 */
public final class PlaceBook {
    public static final double EARTH_RADIUS = 6378137.0;
    private static PlaceBook sBook;

    /** One place (a POI) of the data file. */
    public static final class Place {
        public String id, name, type, typeCode, address, street, number, adCode;
        public double lat, lon;
    }

    /** One node of the district tree. */
    public static final class District {
        public String name, adCode, cityCode, level;
        public double lat, lon;
        public District parent;
        public final List<District> children = new ArrayList<>();
    }

    /** Administrative names of a point. */
    public static final class Admin {
        public String province = "", city = "", cityCode = "", adCode = "", district = "";
    }

    public final List<Place> places = new ArrayList<>();
    public final List<District> districts = new ArrayList<>();
    private double[] location;
    /** False when the data file could not be read. */
    public final boolean loaded;

    private PlaceBook(boolean loaded) {
        this.loaded = loaded;
    }

    /** Runs r on the main thread, after the current call has returned. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The book of the app, read once; an empty book when context is null or the file is missing. */
    public static synchronized PlaceBook get(Context context) {
        if (sBook != null) return sBook;
        if (context == null) return new PlaceBook(false);
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        int id = app.getResources().getIdentifier("sdk_amap_places", "raw", app.getPackageName());
        if (id == 0) return new PlaceBook(false);
        try (InputStream in = app.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            sBook = parse(new JSONObject(out.toString("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return new PlaceBook(false);
        }
        return sBook;
    }

    private static PlaceBook parse(JSONObject json) throws Exception {
        PlaceBook book = new PlaceBook(true);
        JSONObject loc = json.optJSONObject("location");
        if (loc != null) book.location = new double[]{loc.getDouble("lat"), loc.getDouble("lon")};
        JSONArray places = json.optJSONArray("places");
        for (int i = 0; places != null && i < places.length(); i++) {
            JSONObject o = places.getJSONObject(i);
            Place p = new Place();
            p.id = o.optString("id");
            p.name = o.optString("name");
            p.type = o.optString("type");
            p.typeCode = o.optString("typeCode");
            p.address = o.optString("address");
            p.street = o.optString("street");
            p.number = o.optString("number");
            p.adCode = o.optString("adCode");
            p.lat = o.getDouble("lat");
            p.lon = o.getDouble("lon");
            book.places.add(p);
        }
        JSONArray districts = json.optJSONArray("districts");
        for (int i = 0; districts != null && i < districts.length(); i++) {
            book.districts.add(parseDistrict(districts.getJSONObject(i), null));
        }
        return book;
    }

    private static District parseDistrict(JSONObject o, District parent) throws Exception {
        District d = new District();
        d.name = o.optString("name");
        d.adCode = o.optString("adCode");
        d.cityCode = o.optString("cityCode");
        d.level = o.optString("level");
        d.lat = o.optDouble("lat");
        d.lon = o.optDouble("lon");
        d.parent = parent;
        JSONArray children = o.optJSONArray("districts");
        for (int i = 0; children != null && i < children.length(); i++) {
            d.children.add(parseDistrict(children.getJSONObject(i), d));
        }
        return d;
    }

    /** The device's fix: the "amap.location" system property, else the data file's location; null if neither. */
    public double[] fix() {
        String configured = System.getProperty("amap.location");
        if (configured != null) {
            String[] parts = configured.split(",");
            try {
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            } catch (RuntimeException e) {
                return null;
            }
        }
        return location;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double rLat1 = Math.toRadians(lat1), rLat2 = Math.toRadians(lat2);
        double dLat = rLat2 - rLat1, dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(rLat1) * Math.cos(rLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Compass word for the direction from (lat1,lon1) to (lat2,lon2), e.g. "东北". */
    public static String direction(double lat1, double lon1, double lat2, double lon2) {
        double dy = lat2 - lat1, dx = (lon2 - lon1) * Math.cos(Math.toRadians(lat1));
        if (dx == 0 && dy == 0) return "";
        String[] names = {"东", "东北", "北", "西北", "西", "西南", "南", "东南"};
        int sector = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)) / 45.0);
        return names[(sector + 8) % 8];
    }

    /** The place nearest to the point, or null for an empty book. */
    public Place nearest(double lat, double lon) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : places) {
            double d = distance(lat, lon, p.lat, p.lon);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    /** The district node with this adcode, or null. */
    public District findByAdCode(String adCode) {
        if (adCode == null || adCode.isEmpty()) return null;
        for (District d : districts) {
            District found = find(d, adCode);
            if (found != null) return found;
        }
        return null;
    }

    /** The first node (depth first) whose name, adcode or citycode matches the keyword. */
    public District findDistrict(String keyword) {
        if (keyword == null || keyword.isEmpty()) return null;
        for (District d : districts) {
            District found = find(d, keyword);
            if (found != null) return found;
        }
        return null;
    }

    private static District find(District d, String key) {
        if (key.equals(d.adCode) || key.equals(d.name) || (key.equals(d.cityCode) && !"district".equals(d.level))) return d;
        for (District c : d.children) {
            District found = find(c, key);
            if (found != null) return found;
        }
        return null;
    }

    /** Province, city and district names of an adcode; municipalities report the province as city. */
    public Admin admin(String adCode) {
        Admin admin = new Admin();
        for (District d = findByAdCode(adCode); d != null; d = d.parent) {
            if ("district".equals(d.level)) {
                admin.district = d.name;
                admin.adCode = d.adCode;
            } else if ("city".equals(d.level)) {
                admin.city = d.name;
            } else if ("province".equals(d.level)) {
                admin.province = d.name;
                if (admin.city.isEmpty()) admin.city = d.name;
            }
            if (admin.cityCode.isEmpty() && d.cityCode != null) admin.cityCode = d.cityCode;
            if (admin.adCode.isEmpty()) admin.adCode = d.adCode;
        }
        return admin;
    }

    /** Case-insensitive "contains", false for an empty needle. */
    public static boolean matches(String haystack, String needle) {
        if (needle == null || needle.isEmpty() || haystack == null) return false;
        return haystack.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }
}
