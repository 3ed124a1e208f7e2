// Stand-in for com.tencent.android.tpush.XGPushRegisterResult (Tencent TPNS push SDK, not served here).
package com.tencent.android.tpush;

/**
 * Keeps an access id and token fixed at construction.
 */
public class XGPushRegisterResult {
    private final long accessId;
    private final String token;

    public XGPushRegisterResult(long accessId, String token) {
        this.accessId = accessId;
        this.token = token;
    }

    public long getAccessId() { return accessId; }
    public String getToken() { return token; }

    @Override
    public String toString() {
        return "XGPushRegisterResult [accessId=" + accessId + ", token=" + token + "]";
    }
}
