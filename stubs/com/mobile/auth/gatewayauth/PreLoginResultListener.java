/*
 * Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth): answer of accelerateLoginPage.
 */
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String error);
}
