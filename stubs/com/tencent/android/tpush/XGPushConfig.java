// Stand-in for com.tencent.android.tpush.XGPushConfig (Tencent TPNS push SDK, not served here):
// keeps the push settings (access id and key, vendor-channel keys, switches) in the app's
// SharedPreferences; the token is the one XGPushManager.registerPush obtained.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public final class XGPushConfig {
    static final String PREFS = "xg_push_standin";
    static final String KEY_TOKEN = "token";
    static final String KEY_ACCESS_ID = "access_id";
    static final String KEY_ACCESS_KEY = "access_key";
    private static final String KEY_OTHER_PUSH = "other_push";

    private XGPushConfig() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        if (context != null) prefs(context).edit().putString(key, value).apply();
    }

    private static void put(Context context, String key, boolean value) {
        if (context != null) prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * This setter and the others below only store their value in preferences in this stub, while
     * TPNS also acts on them: enableDebug turns on its logging, and the vendor keys are used to
     * register with those channels.
     */
    public static void enableDebug(Context context, boolean enable) {
        put(context, "debug", enable);
    }

    public static void enablePullUpOtherApp(Context context, boolean enable) {
        put(context, "pull_up_other_app", enable);
    }

    public static void setAccessId(Context context, long accessId) {
        if (context != null) prefs(context).edit().putLong(KEY_ACCESS_ID, accessId).apply();
    }

    public static void setAccessKey(Context context, String accessKey) {
        put(context, KEY_ACCESS_KEY, accessKey);
    }

    public static void setMiPushAppId(Context context, String appId) {
        put(context, "mi_app_id", appId);
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        put(context, "mi_app_key", appKey);
    }

    public static void enableOppoNotification(Context context, boolean enable) {
        put(context, "oppo_notification", enable);
    }

    public static void setOppoPushAppId(Context context, String appId) {
        put(context, "oppo_app_id", appId);
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        put(context, "oppo_app_key", appKey);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        put(context, KEY_OTHER_PUSH, enable);
    }

    /** The token of the last successful registration, null before one (or after unregistering). */
    public static String getToken(Context context) {
        return context == null ? null : prefs(context).getString(KEY_TOKEN, null);
    }

    /** State of the vendor channels: this device has none, so it says whether they were asked for. */
    public static String getOtherPushErrCode(Context context) {
        boolean asked = context != null && prefs(context).getBoolean(KEY_OTHER_PUSH, false);
        return asked ? "no vendor channel on this device" : "vendor channels disabled";
    }
}
