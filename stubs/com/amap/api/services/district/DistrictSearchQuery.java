// Stand-in for com.amap.api.services.district.DistrictSearchQuery (AMap search SDK, not served here).
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords = "";

    public DistrictSearchQuery() {
    }

    public String getKeywords() { return keywords; }
    public void setKeywords(String keywords) { this.keywords = keywords; }
}
