package com.alibaba.triver.kit.api.network;

/**
 * Stand-in for the mini-app container's request listener: the parsed answer on success; the
 * error code, message and parsed error body on failure.
 */
public interface CommonListener<S, F> {

    void onSuccess(S result);

    void onFailure(String errorCode, String errorMsg, F result);
}
