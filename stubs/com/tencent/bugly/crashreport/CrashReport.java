// Stand-in for Tencent Bugly's CrashReport. The real SDK uploads crash reports to Tencent's servers
// under a registered app id (and loads a native crash handler); neither is available here. This
// keeps the part that matters on the device: uncaught exceptions are logged with the app id, then
// handed on to the handler that was installed before.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "CrashReport";
    private static volatile boolean initialized;

    /**
     * This stub never reads the context argument, while Bugly needs it to start reporting.
     */
    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug) {
        if (initialized) return;
        initialized = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "crash in thread " + thread.getName() + " (app " + appId + ")", throwable);
            if (previous != null) previous.uncaughtException(thread, throwable);
        });
        if (isDebug) Log.d(TAG, "crash reporting on for app " + appId);
    }
}
