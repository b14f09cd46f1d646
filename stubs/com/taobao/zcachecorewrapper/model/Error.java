package com.taobao.zcachecorewrapper.model;

import java.io.Serializable;

/**
 * Stand-in for the offline-cache (zcache) SDK's result of an update: errCode 0 means success,
 * any other code a failure with its message.
 */
public class Error implements Serializable {

    public int errCode;
    public String errMsg;

    public Error(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "Error{errCode=" + errCode + ", errMsg=" + errMsg + "}";
    }
}
