package com.alibaba.triver.kit.api.model;

/**
 * Stand-in for the mini-app container's gateway response: success, error code and message, and
 * the raw body.
 */
public class ResponseDO {
    public boolean success;
    public String errorCode;
    public String errorMsg;
    public byte[] data;
}
