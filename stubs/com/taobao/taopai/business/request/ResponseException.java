package com.taobao.taopai.business.request;

import mtopsdk.mtop.domain.MtopResponse;

/** Stand-in for the video SDK's request failure: the gateway's answer that was no success. */
public class ResponseException extends Exception {
    private final MtopResponse response;

    public ResponseException(MtopResponse response) {
        super(response == null ? "no response" : response.getRetCode() + ": " + response.getRetMsg());
        this.response = response;
    }

    public MtopResponse getResponse() {
        return response;
    }
}
