/** Stand-in for the WeChat open SDK's IWXAPI: the app's handle on the WeChat client. */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands the request to the WeChat client; false when it could not be handed over. */
    boolean sendReq(SendMessageToWX.Req req);
}
