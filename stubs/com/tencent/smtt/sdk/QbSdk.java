// Stand-in for the Tencent TBS (X5) QbSdk entry point. The X5 core is a closed native engine that is
// downloaded at run time; there is none here, so web pages always run on the system WebView (which
// is also what TBS does while it has no core). Only the members the app calls.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    private static volatile boolean downloadWithoutWifi;
    private static volatile boolean coreInited;

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param isX5Core true when the X5 core is in use, false when the system WebView is. */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void setDownloadWithoutWifi(boolean allow) {
        downloadWithoutWifi = allow;
    }

    public static boolean getDownloadWithoutWifi() {
        return downloadWithoutWifi;
    }

    public static boolean isTbsCoreInited() {
        return coreInited;
    }

    /** Prepares the web engine: with no X5 core the system WebView is used, which is reported as such. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Marks the core ready at once and fires both callbacks synchronously on the calling
        // thread, where TBS loads its core in the background.
        coreInited = true;
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
