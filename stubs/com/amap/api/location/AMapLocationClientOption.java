// Stand-in for com.amap.api.location.AMapLocationClientOption (AMap location SDK, not served here):
// the client's settings; every setter returns the option so calls chain.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    /**
     * The stub client reads only needAddress, onceLocation and interval; the real SDK also acts on
     * mode, GPS-first, cache and latest-fix settings.
     */
    private boolean gpsFirst, locationCacheEnable = true, needAddress = true, onceLocation, onceLocationLatest;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { locationMode = mode; return this; }
    public AMapLocationMode getLocationMode() { return locationMode; }
    public AMapLocationClientOption setGpsFirst(boolean b) { gpsFirst = b; return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean b) { locationCacheEnable = b; return this; }
    public AMapLocationClientOption setNeedAddress(boolean b) { needAddress = b; return this; }
    public boolean isNeedAddress() { return needAddress; }
    public AMapLocationClientOption setOnceLocation(boolean b) { onceLocation = b; return this; }
    public boolean isOnceLocation() { return onceLocation; }
    public AMapLocationClientOption setOnceLocationLatest(boolean b) { onceLocationLatest = b; return this; }
    public boolean isOnceLocationLatest() { return onceLocationLatest; }
    public AMapLocationClientOption setInterval(long interval) { this.interval = interval; return this; }
    public long getInterval() { return interval; }
}
