/*
 * Exception describing a failed remote call: the message text, an optional business return code,
 * the raw response JSON and the underlying MtopResponse, any of which may be null.
 */
package com.talvario.network.exception;

import com.alibaba.fastjson.JSONObject;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 通用远端错误异常
 */
public class TalvarioRemoteException extends Exception {
    private final MtopResponse mtopResponse;
    private final String msg;
    private final String code;
    private final JSONObject response;

    /**
     * msg is also passed to the superclass, so getMessage() returns the same text as getMsg().
     */
    public TalvarioRemoteException(MtopResponse mtopResponse, String msg,
                                   String code, JSONObject response) {
        super(msg);
        this.mtopResponse = mtopResponse;
        this.msg = msg;
        this.code = code;
        this.response = response;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MtopResponse getMtopResponse() {
        return mtopResponse;
    }

    public JSONObject getResponse() {
        return response;
    }
}
