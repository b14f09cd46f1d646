/** Stand-in for the adapter SDK's AliPayAdaptService: the payment service the host app provides to SDKs. */
package com.ali.adapt.api.pay;

public interface AliPayAdaptService {
    void boot(String tokenId, AliPayResultListener resultListener);

    void boot(AliPayOrder order, AliPayResultListener listener);
}
