/** Stand-in for the host app framework's PayPasswrdValidateBridge: the web page that asked for a pay-password check waits on wvCallBack, and the payment result is handed to it once. */
package com.taobao.tao.alipay.export;

import android.taobao.windvane.jsbridge.WVCallBackContext;

public class PayPasswrdValidateBridge {
    public static WVCallBackContext wvCallBack;

    /** Hands the payment result (as JSON) to the waiting page, then forgets the page. */
    public static void handleAlipayResult(String result, String memo, String openTime, String resultJson) {
        WVCallBackContext callback = wvCallBack;
        wvCallBack = null;
        if (callback != null) {
            callback.success(resultJson);
        }
    }
}
