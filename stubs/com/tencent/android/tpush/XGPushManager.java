// Stand-in for com.tencent.android.tpush.XGPushManager (Tencent TPNS push SDK, not served here):
// registration gives this install a token (kept until unregistering); accounts and tags are kept
// locally. Results reach the callback on the main thread and the app's push receiver as feedback
// broadcasts (see XGPushBaseReceiver). No push server is reached and no message is delivered.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

public final class XGPushManager {
    /** Stand-in code: access id or access key missing. */
    public static final int ERROR_ACCESS_NOT_SET = 10001;
    /** Stand-in code: the operation needs a registered device. */
    public static final int ERROR_NOT_REGISTERED = 10002;
    /** Stand-in code: an empty account or tag. */
    public static final int ERROR_INVALID_ARGUMENT = 10003;

    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_TAGS = "tags";
    private static XGBasicPushNotificationBuilder defaultBuilder;

    private XGPushManager() {
    }

    /**
     * This stub only keeps the builder and never reads the context, since it shows no
     * notification, while TPNS uses the builder for the notifications it shows.
     */
    public static void setDefaultNotificationBuilder(Context context, XGBasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        long accessId = prefs.getLong(XGPushConfig.KEY_ACCESS_ID, 0L);
        String accessKey = prefs.getString(XGPushConfig.KEY_ACCESS_KEY, "");
        if (accessId <= 0 || accessKey == null || accessKey.isEmpty()) {
            fail(context, callback, XGPushBaseReceiver.TYPE_REGISTER, ERROR_ACCESS_NOT_SET, "accessId or accessKey not set");
            return;
        }
        String token = prefs.getString(XGPushConfig.KEY_TOKEN, null);
        if (token == null) {
            // This stub makes the token on the device from 20 random bytes written as 40 lowercase
            // hex digits, where TPNS gets it from its server; later calls reuse it until
            // unregisterPush removes it.
            byte[] bytes = new byte[20];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) hex.append(String.format("%02x", b));
            token = hex.toString();
            prefs.edit().putString(XGPushConfig.KEY_TOKEN, token).apply();
        }
        Intent feedback = feedback(XGPushBaseReceiver.TYPE_REGISTER, 0, null)
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token)
                .putExtra(XGPushBaseReceiver.EXTRA_ACCESS_ID, accessId);
        succeed(context, callback, token, feedback);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        XGPushConfig.prefs(context).edit().remove(XGPushConfig.KEY_TOKEN).remove(KEY_ACCOUNTS).remove(KEY_TAGS).apply();
        succeed(context, callback, null, feedback(XGPushBaseReceiver.TYPE_UNREGISTER, 0, null));
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        changeSet(context, KEY_ACCOUNTS, account, true, XGPushBaseReceiver.TYPE_SET_ACCOUNT, callback);
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        changeSet(context, KEY_ACCOUNTS, account, false, XGPushBaseReceiver.TYPE_DELETE_ACCOUNT, callback);
    }

    public static void setTag(Context context, String tag, XGIOperateCallback callback) {
        changeSet(context, KEY_TAGS, tag, true, XGPushBaseReceiver.TYPE_SET_TAG, callback);
    }

    /** Removes all of this device's tags; operateName names the operation in the feedback. */
    public static void cleanTags(Context context, String operateName, XGIOperateCallback callback) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        String token = prefs.getString(XGPushConfig.KEY_TOKEN, null);
        if (token == null) {
            fail(context, callback, XGPushBaseReceiver.TYPE_DELETE_TAG, ERROR_NOT_REGISTERED, "not registered");
            return;
        }
        prefs.edit().remove(KEY_TAGS).apply();
        succeed(context, callback, token, feedback(XGPushBaseReceiver.TYPE_DELETE_TAG, 0, operateName));
    }

    /** The notification that opened this activity, or null when it was not opened from one. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return activity == null ? null : XGPushClickedResult.fromIntent(activity.getIntent());
    }

    private static void changeSet(Context context, String key, String value, boolean add, int type, XGIOperateCallback callback) {
        SharedPreferences prefs = XGPushConfig.prefs(context);
        String token = prefs.getString(XGPushConfig.KEY_TOKEN, null);
        if (value == null || value.isEmpty()) {
            fail(context, callback, type, ERROR_INVALID_ARGUMENT, "empty value");
            return;
        }
        if (token == null) {
            fail(context, callback, type, ERROR_NOT_REGISTERED, "not registered");
            return;
        }
        Set<String> values = new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
        if (add) values.add(value);
        else values.remove(value);
        prefs.edit().putStringSet(key, values).apply();
        succeed(context, callback, token, feedback(type, 0, value));
    }

    private static Intent feedback(int type, int code, String message) {
        return new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, type)
                .putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, code)
                .putExtra(XGPushBaseReceiver.EXTRA_MESSAGE, message);
    }

    private static void succeed(final Context context, final XGIOperateCallback callback, final Object data, final Intent feedback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(data, 0);
                send(context, feedback);
            }
        });
    }

    private static void fail(final Context context, final XGIOperateCallback callback, int type, final int code, final String msg) {
        final Intent feedback = feedback(type, code, msg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFail(null, code, msg);
                send(context, feedback);
            }
        });
    }

    private static void send(Context context, Intent feedback) {
        feedback.setPackage(context.getPackageName());
        context.sendBroadcast(feedback);
    }
}
