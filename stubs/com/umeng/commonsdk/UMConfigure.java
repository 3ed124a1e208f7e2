// Stand-in for com.umeng.commonsdk.UMConfigure (UMeng common SDK, not served here): keeps the app
// key and channel given at start-up; no statistics are sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile String appKey;
    private static volatile String channel;
    private static volatile boolean logEnabled;

    private UMConfigure() {
    }

    /**
     * context, deviceType and pushSecret are ignored here, while the real UMeng SDK uses the
     * context to start its services.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        if (appkey == null || appkey.isEmpty()) {
            Log.e("UMConfigure", "init: no app key given");
            return;
        }
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
        if (logEnabled) Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channel);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
