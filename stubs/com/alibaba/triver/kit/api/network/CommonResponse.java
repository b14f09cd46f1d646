package com.alibaba.triver.kit.api.network;

/**
 * Stand-in for the mini-app container's answer of one synchronous gateway request: whether it
 * succeeded, the parsed answer (data, also under the other version's name d), or the error code,
 * message and parsed error body.
 */
public class CommonResponse<S, F> {

    public boolean success;
    public String errorCode;
    public String errorMsg;
    public S data;
    public S d;
    public F errorData;
}
