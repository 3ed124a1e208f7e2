// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK, not served here):
// a device with a fixed, configurable location (see com.amap.api.standin.PlaceBook). Each fix is
// delivered on the main thread with the address of the nearest known place; a once-client stops
// after one fix, any other repeats at the option's interval until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.standin.PlaceBook;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation location = locate();
            if (option.isOnceLocation()) started = false;
            else handler.postDelayed(this, Math.max(1000, option.getInterval()));
            if (listener != null) listener.onLocationChanged(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        if (context == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_INVALID_PARAMETER);
            location.setErrorInfo("context is null");
            return location;
        }
        PlaceBook book = PlaceBook.get(context);
        double[] fix = book.fix();
        if (fix == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location configured");
            return location;
        }
        location.setLatitude(fix[0]);
        location.setLongitude(fix[1]);
        // Accuracy is always 30 m and the time is the moment of the call in this stub, whereas the
        // real SDK reports the measured accuracy and time of each fix.
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        if (option.isNeedAddress()) {
            RegeocodeAddress address = RegeocodeAddress.of(book, fix[0], fix[1], 1000f);
            location.setProvince(address.getProvince());
            location.setCity(address.getCity());
            location.setCityCode(address.getCityCode());
            location.setAdCode(address.getAdCode());
            location.setDistrict(address.getDistrict());
            location.setStreet(address.getStreetNumber().getStreet());
            location.setStreetNum(address.getStreetNumber().getNumber());
            location.setAddress(address.getFormatAddress());
        }
        return location;
    }
}
