// Stand-in for com.umeng.socialize.PlatformConfig (UMeng share SDK, not served here): the app
// keys of each share platform. A platform without a key cannot share or authorise.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/**
 * Static, lock-guarded registry of keys per SHARE_MEDIA: key setters store a new Platform per
 * media, file-provider setters change only platforms already stored, so they must follow the
 * matching key setter, and getPlatform hides entries lacking an app id.
 */
public final class PlatformConfig {

    /** Keys of one platform. */
    public static final class Platform {
        public final String appId;
        public final String appSecret;
        public final String redirectUrl;
        public String fileProvider;

        Platform(String appId, String appSecret, String redirectUrl) {
            this.appId = appId;
            this.appSecret = appSecret;
            this.redirectUrl = redirectUrl;
        }
    }

    private static final Map<SHARE_MEDIA, Platform> PLATFORMS = new EnumMap<>(SHARE_MEDIA.class);

    private PlatformConfig() {
    }

    private static synchronized void put(String appId, String secret, String redirect, SHARE_MEDIA... medias) {
        for (SHARE_MEDIA m : medias) PLATFORMS.put(m, new Platform(appId, secret, redirect));
    }

    private static synchronized void provider(String authority, SHARE_MEDIA... medias) {
        for (SHARE_MEDIA m : medias) {
            Platform p = PLATFORMS.get(m);
            if (p != null) p.fileProvider = authority;
        }
    }

    public static void setQQZone(String appId, String appKey) {
        put(appId, appKey, null, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setQQFileProvider(String authority) {
        provider(authority, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public static void setWeixin(String appId, String appSecret) {
        put(appId, appSecret, null, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setWXFileProvider(String authority) {
        provider(authority, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        put(appKey, appSecret, redirectUrl, SHARE_MEDIA.SINA);
    }

    public static void setSinaFileProvider(String authority) {
        provider(authority, SHARE_MEDIA.SINA);
    }

    public static void setDing(String appKey) {
        put(appKey, null, null, SHARE_MEDIA.DINGTALK);
    }

    /** The keys of a platform, or null when none were set or the app id is empty. */
    public static synchronized Platform getPlatform(SHARE_MEDIA media) {
        Platform p = media == null ? null : PLATFORMS.get(media);
        return p == null || p.appId == null || p.appId.isEmpty() ? null : p;
    }
}
