// Stand-in for com.amap.api.services.geocoder.RegeocodeAddress (AMap search SDK, not served here):
// the address of a point, worked out from the nearest known place (see PlaceBook). Province, city
// and district come from that place's district; street and number only when it lies within the
// search radius.
package com.amap.api.services.geocoder;

import com.amap.api.standin.PlaceBook;

public class RegeocodeAddress {
    private String formatAddress = "", province = "", city = "", cityCode = "", adCode = "", district = "";
    private final StreetNumber streetNumber = new StreetNumber();

    /** The address of (lat, lon) as far as the book knows it; all fields empty for an empty book. */
    public static RegeocodeAddress of(PlaceBook book, double lat, double lon, float radius) {
        RegeocodeAddress address = new RegeocodeAddress();
        PlaceBook.Place place = book.nearest(lat, lon);
        if (place == null) return address;
        PlaceBook.Admin admin = book.admin(place.adCode);
        address.province = admin.province;
        address.city = admin.city;
        address.cityCode = admin.cityCode;
        address.adCode = admin.adCode;
        address.district = admin.district;
        StringBuilder text = new StringBuilder(admin.province);
        if (!admin.city.equals(admin.province)) text.append(admin.city);
        text.append(admin.district);
        if (PlaceBook.distance(lat, lon, place.lat, place.lon) <= radius) {
            address.streetNumber.setStreet(place.street);
            address.streetNumber.setNumber(place.number);
            text.append(place.street).append(place.number);
        }
        address.formatAddress = text.toString();
        return address;
    }

    public String getFormatAddress() { return formatAddress; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
    public String getDistrict() { return district; }
    public StreetNumber getStreetNumber() { return streetNumber; }
}
