/** Stand-in for the on-device AI SDK's DAIError: a failure of the SDK with its error code (and message). */
package com.tmall.android.dai;

public class DAIError extends Exception {
    public final int errorCode;

    public DAIError(int errorCode) {
        this(errorCode, "DAI error " + errorCode);
    }

    public DAIError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
