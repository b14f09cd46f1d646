package com.taobao.agoo;

/** Stand-in for the push SDK's IRegister: result of the device registration (the device token). */
public abstract class IRegister {
    public abstract void onSuccess(String deviceToken);

    public abstract void onFailure(String errorCode, String errorMsg);
}
