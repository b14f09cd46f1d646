/** Stand-in for the WindVane web container's WVApiPlugin: a bridge plugin that WVPluginManager registers by name and the bridge hands (action, params, callback) to. */
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.webview.IWVWebView;

public class WVApiPlugin {
    protected Context mContext;
    protected IWVWebView mWebView;
    protected Object paramObj;

    public void initialize(Context context, IWVWebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    public void initialize(Context context, IWVWebView webView, Object paramObj) {
        initialize(context, webView);
        this.paramObj = paramObj;
    }

    public void initialize(Context context, IWVWebView webView, Object paramObj, String scheme) {
        initialize(context, webView, paramObj);
    }

    /** Handles one bridge call; returns false when the action is unknown to the plugin. */
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
