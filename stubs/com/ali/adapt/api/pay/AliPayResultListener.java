/** Stand-in for the adapter SDK's AliPayResultListener: told the outcome of a payment. */
package com.ali.adapt.api.pay;

public interface AliPayResultListener {
    void onPayResult(AliPayPaymentResult result);
}
