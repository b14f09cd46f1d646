/** Stand-in for the adapter SDK's AliPayPaymentResult: what the cashier answered for a payment (result code, text, memo, open time, return page). */
package com.ali.adapt.api.pay;

public class AliPayPaymentResult {
    private String resultCode;
    private String result;
    private String memo;
    private String openTime;
    private String callBackUrl;

    public String getResultCode() { return resultCode; }

    public void setResultCode(String resultCode) { this.resultCode = resultCode; }

    public String getResult() { return result; }

    public void setResult(String result) { this.result = result; }

    public String getMemo() { return memo; }

    public void setMemo(String memo) { this.memo = memo; }

    public String getOpenTime() { return openTime; }

    public void setOpenTime(String openTime) { this.openTime = openTime; }

    public String getCallBackUrl() { return callBackUrl; }

    public void setCallBackUrl(String callBackUrl) { this.callBackUrl = callBackUrl; }
}
