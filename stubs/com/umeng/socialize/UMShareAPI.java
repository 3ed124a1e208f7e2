// Stand-in for com.umeng.socialize.UMShareAPI (UMeng share SDK, not served here): authorisation
// returns the user configured in the app's raw resource "sdk_umeng_auth_user" (JSON: an object per
// platform name, e.g. "WEIXIN", or "default"), on the main thread. A platform without app keys or
// without a configured user reports onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI(context);
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(activity, platform, listener, UMAuthListener.ACTION_AUTHORIZE);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(activity, platform, listener, UMAuthListener.ACTION_GET_PROFILE);
    }

    /** Results come back directly, so there is nothing to take from the platform app's result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }

    private void authorize(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener, final int action) {
        if (listener == null) return;
        listener.onStart(platform);
        final Throwable error;
        final Map<String, String> user;
        if (activity == null || activity.isFinishing()) {
            error = new Throwable("activity is finishing");
            user = null;
        } else if (PlatformConfig.getPlatform(platform) == null) {
            error = new Throwable("no app key set for " + platform);
            user = null;
        } else {
            user = configuredUser(platform);
            error = user == null ? new Throwable("no user configured for " + platform) : null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) listener.onError(platform, action, error);
            else listener.onComplete(platform, action, user);
        });
    }

    private Map<String, String> configuredUser(SHARE_MEDIA platform) {
        int id = context.getResources().getIdentifier("sdk_umeng_auth_user", "raw", context.getPackageName());
        if (id == 0) return null;
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[2048];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            JSONObject all = new JSONObject(out.toString("UTF-8"));
            JSONObject json = all.has(platform.name()) ? all.getJSONObject(platform.name()) : all.optJSONObject("default");
            if (json == null) return null;
            Map<String, String> user = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                user.put(key, json.optString(key));
            }
            // The accessToken is a random 32-character hex string, and expiration is two hours
            // from now in epoch milliseconds. Neither comes from the platform, unlike the real
            // SDK.
            user.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
            user.put("expiration", String.valueOf(System.currentTimeMillis() + 7200_000L));
            return user;
        } catch (Exception e) {
            return null;
        }
    }
}
