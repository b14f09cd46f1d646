/** Stand-in for the old WeChat open SDK's IWXAPIEventHandler: gets the requests and responses WeChat sends back. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
