package com.taobao.agoo;

/** Stand-in for the push SDK's ICallback: result of an alias or bind call. */
public abstract class ICallback {
    public abstract void onSuccess();

    public abstract void onFailure(String errorCode, String errorMsg);
}
