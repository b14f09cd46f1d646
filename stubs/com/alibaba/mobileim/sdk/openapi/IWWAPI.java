/** Stand-in for the WangWang open SDK's IWWAPI: the handle an app talks to the WangWang app through. */
package com.alibaba.mobileim.sdk.openapi;

import android.content.Intent;

public interface IWWAPI {
    /** sendReq's answers besides 0 (sent). */
    interface ErroCode {
        int ERR_SIGNATURE = -1;
        int ERR_ARGS = -2;
        int ERR_SEND = -3;
    }

    boolean isWWAppInstalled();

    boolean openWWApp();

    boolean handlerIntent(Intent intent, IWWHandler handler);

    int sendReq(BaseReq req);

    boolean registerApp(String appId);

    void unregisterApp(String appId);

    int getWWAppSupportAPI();

    boolean isWWAppSupportAPI();
}
