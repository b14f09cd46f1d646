/** Stand-in for the Alipay share SDK's IAPAPIEventHandler: marks the screen that receives the Alipay app's share answers. */
package com.alipay.share.sdk.openapi;

public interface IAPAPIEventHandler {
}
