// Stand-in for com.amap.api.services.core.AMapException (AMap search SDK, not served here):
// the result codes the search stand-ins report.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The stand-in has no data to answer from (no context or no data file). */
    public static final int CODE_AMAP_CLIENT_UNKNOWN_ERROR = 1900;
    /** A required argument is missing or out of range. */
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    private final int errorCode;

    public AMapException() {
        this("success", CODE_AMAP_SUCCESS);
    }

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return getMessage(); }
}
