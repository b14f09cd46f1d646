package com.alibaba.ariver.resource.api.appinfo;

/**
 * Stand-in for the mini-app runtime's failure of an app-info update: a code and a message.
 */
public class UpdateAppException extends Exception {

    private final String mCode;

    public UpdateAppException(String code, String message) {
        super(message);
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
