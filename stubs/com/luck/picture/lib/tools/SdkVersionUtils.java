// Stand-in for the forked picture-selector library: Android version checks.
package com.luck.picture.lib.tools;

import android.os.Build;

public class SdkVersionUtils {

    /** True on Android 10 (Q) and later, where shared storage is reached through MediaStore. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
