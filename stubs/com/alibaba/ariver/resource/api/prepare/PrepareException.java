package com.alibaba.ariver.resource.api.prepare;

/**
 * Stand-in for the mini-app runtime's failure of a prepare step: a code and a message.
 */
public class PrepareException extends Exception {

    private final String mCode;

    public PrepareException(String code, String message) {
        super(message);
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
