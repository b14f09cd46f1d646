/** Stand-in for the WangWang open SDK's IWWHandler: gets the requests and responses the WangWang app sends back. */
package com.alibaba.mobileim.sdk.openapi;

public interface IWWHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
