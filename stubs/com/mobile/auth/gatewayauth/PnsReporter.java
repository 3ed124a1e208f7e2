/*
 * Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth): its log reporter.
 */
package com.mobile.auth.gatewayauth;

import android.util.Log;

public class PnsReporter {
    private boolean loggerEnabled;

    public void setLoggerEnable(boolean enable) {
        this.loggerEnabled = enable;
    }

    void log(String message) {
        if (loggerEnabled) Log.d("PhoneNumberAuthHelper", message);
    }
}
