/*
 * Stand-in for the Aliyun number-auth (one-key login) SDK, com.mobile.auth.gatewayauth, which is not served
 * here and needs a SIM / carrier network. Receives the SDK's answers as JSON strings (see model.TokenRet).
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
