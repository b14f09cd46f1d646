/** Stand-in for the adapter SDK's AliPayOrder: an order to pay (order numbers, signed token, page to return to). */
package com.ali.adapt.api.pay;

public class AliPayOrder {
    private String orderNo;
    private String orderToken;
    private String callbackUrl;

    public String getOrderNo() { return orderNo; }

    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }

    public String getOrderToken() { return orderToken; }

    public void setOrderToken(String orderToken) { this.orderToken = orderToken; }

    public String getCallbackUrl() { return callbackUrl; }

    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
}
