/** Stand-in for the AMap search SDK's AMapException: a search that could not be answered, with its error code. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** No search server is reachable. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1806;

    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
}
