// Stand-in for com.amap.api.services.help.Tip (AMap search SDK, not served here): one input tip.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String poiID;
    private final String name;
    private final String address;
    private final LatLonPoint point;
    private final String district;
    private final String adcode;

    public Tip(String poiID, String name, String address, LatLonPoint point, String district, String adcode) {
        this.poiID = poiID;
        this.name = name;
        this.address = address;
        this.point = point;
        this.district = district;
        this.adcode = adcode;
    }

    public String getPoiID() { return poiID; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public LatLonPoint getPoint() { return point; }
    public String getDistrict() { return district; }
    public String getAdcode() { return adcode; }
}
