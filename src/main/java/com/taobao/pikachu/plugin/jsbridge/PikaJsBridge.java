/*
 * Receives two JavaScript actions from WindVane, close and setData, and forwards them to the
 * hosting Activity. Both take the web view from the callback context's i() and pass non-empty
 * params to PikaMainActivity.dispatchToController. Close then ends the page, through close() or
 * finish().
 */
package com.taobao.pikachu.plugin.jsbridge;

import android.app.Activity;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.taobao.pikachu.activity.PikaMainActivity;

/**
 * WV传递特殊的JSBridge.
 *
 */
public class PikaJsBridge extends WVApiPlugin {
    private static final String ACTION_CLOSE = "close";
    private static final String ACTION_SET_DATA = "setData";

    // 传递事件到原生的 Activity 里面去.
    @Override
    public boolean execute(String action, String params, WVCallBackContext wvCallBackContext) {
        try {
            if (TextUtils.equals(action, ACTION_CLOSE)) {
                WVUCWebView webView = (WVUCWebView) wvCallBackContext.i();
                // Without a web view, close returns false and never calls l().
                if (webView == null)
                    return false;

                // A PikaMainActivity host gets the params before close(); any other Activity is
                // only finished.
                if (mContext instanceof PikaMainActivity) {
                    if (!TextUtils.isEmpty(params))
                        ((PikaMainActivity) webView.getContext()).dispatchToController(params);

                    ((PikaMainActivity) mContext).close();
                } else if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }

                wvCallBackContext.l();

                return true;
            } else if (TextUtils.equals(action, ACTION_SET_DATA)) {
                WVUCWebView webView = (WVUCWebView) wvCallBackContext.i();
                // Unlike close, setData still calls l() before returning false.
                if (webView == null) {
                    wvCallBackContext.l();
                    return false;
                }


                // Data is only forwarded here; nothing is closed.
                if (webView.getContext() instanceof PikaMainActivity) {
                    if (!TextUtils.isEmpty(params))
                        ((PikaMainActivity) webView.getContext()).dispatchToController(params);
                }

                wvCallBackContext.l();

                return true;
            }
        } catch (Exception e) {
            // Any exception calls c() and falls through to false, as do unknown actions.
            wvCallBackContext.c();
            e.printStackTrace();
        }

        return false;
    }
}
