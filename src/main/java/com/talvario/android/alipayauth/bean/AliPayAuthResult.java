/*
 * Carries the outcome of an Alipay authorization to the UI: a success flag, two result codes and
 * the message that the result dialog shows as its description.
 */
package com.talvario.android.alipayauth.bean;

import java.io.Serializable;

public class AliPayAuthResult implements Serializable {
    public boolean success = false;
    public String resultCode = "";
    public String bizResultCode = "";
    public String message = "";

    public AliPayAuthResult(boolean success, String resultCode, String bizResultCode, String message) {
        this.success = success;
        this.resultCode = resultCode;
        this.bizResultCode = bizResultCode;
        this.message = message;
    }
}
