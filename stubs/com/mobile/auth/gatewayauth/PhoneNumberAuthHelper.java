/*
 * Stand-in for the Aliyun number-auth (one-key login) SDK, com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.
 * The real SDK asks the carrier for a token of the SIM's number and shows its own authorization page; the
 * server exchanges the token for the number. This plain stand-in has no carrier: getLoginToken reports the
 * page as shown ("600001") and then hands back a fresh one-time token ("600000") through the listener, on the
 * main thread. quitLoginPage before that cancels the answer. Codes are the SDK's result codes.
 * Token form (agreed with the REST stand-in, which accepts each token once): onekey-<phone>-<nonce>, where <phone> is
 * the number this stand-in "reads from the SIM": system property onekey.phone, default 13800138000.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_ENV_AVAILABLE = "600024";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String authSdkInfo;
    private boolean pageShown;

    private PhoneNumberAuthHelper() {
    }

    /** One helper per process; each call replaces the listener, as the SDK does. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        // The key is only kept for logging here; the SDK checks it to authorize the app.
        this.authSdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Synchronous check: the stand-in always has an "environment". */
    public boolean checkEnvAvailable() {
        reporter.log("checkEnvAvailable");
        return true;
    }

    /** Asynchronous check: reports 600024 (terminal supports authentication) through the listener. */
    public void checkEnvAvailable(int authType) {
        deliver(true, new TokenRet(CODE_ENV_AVAILABLE, "终端支持认证", null));
    }

    /**
     * The timeout is ignored and the fixed string "standin" is always posted as success, whereas
     * the SDK prefetches from the carrier and can fail.
     */
    public void accelerateLoginPage(int timeout, final PreLoginResultListener preLoginListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (preLoginListener != null) preLoginListener.onTokenSuccess("standin");
            }
        });
    }

    /** Shows the (absent) authorization page, then hands back a one-time login token. */
    public void getLoginToken(Context context, int timeout) {
        // The context and timeout reach only this log line, so no timeout failure is ever
        // reported, unlike the SDK, where the timeout bounds the carrier request.
        reporter.log("getLoginToken timeout=" + timeout + " sdkInfo=" + (authSdkInfo != null));
        pageShown = true;
        deliver(true, new TokenRet(CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!pageShown) return; // the page was closed before the user confirmed
                TokenResultListener current = listener;
                if (current != null) {
                    current.onTokenSuccess(new TokenRet(CODE_SUCCESS, "获取token成功", newToken()).toJsonString());
                }
            }
        });
    }

    private static String newToken() {
        String phone = System.getProperty("onekey.phone", "13800138000");
        return "onekey-" + phone + "-" + UUID.randomUUID().toString().replace("-", "");
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    private void deliver(final boolean success, final TokenRet ret) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener current = listener;
                if (current == null) return;
                if (success) current.onTokenSuccess(ret.toJsonString());
                else current.onTokenFailed(ret.toJsonString());
            }
        });
    }
}
