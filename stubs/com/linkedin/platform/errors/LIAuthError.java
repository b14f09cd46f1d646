/** Stand-in for the LinkedIn SDK's LIAuthError: why a LinkedIn login failed. */
package com.linkedin.platform.errors;

public class LIAuthError {
    private final String errorCode;
    private final String errorMessage;

    public LIAuthError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "{\"errorCode\":\"" + errorCode + "\",\"errorMessage\":\"" + errorMessage + "\"}";
    }
}
