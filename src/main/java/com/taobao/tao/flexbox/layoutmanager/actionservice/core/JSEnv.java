/*
 * Wraps one off-screen webview for running script: the engine is chosen once at construction, and
 * loadHtml feeds HTML into whichever type was built.
 */
package com.taobao.tao.flexbox.layoutmanager.actionservice.core;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import com.taobao.orange.OrangeConfig;

public class JSEnv {

    private IWVWebView webView;

    /**
     * true: has been correctly initialized.
     * false: not. do not use function call.
     */
    private boolean initialized = false;

    public IWVWebView getWebView() {
        return webView;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public JSEnv(Context context) {
        // The "useucwebview" flag in the Orange "tnode" group selects the UC-core view, with
        // "true" passed as the fallback for the lookup. Any other value, compared ignoring case,
        // selects the system-based view.
        if ("true".equalsIgnoreCase(OrangeConfig.getInstance().getConfig("tnode", "useucwebview", "true"))) {
            webView = new BackgroundUCWebview(context);
        } else {
            webView = new BackgroundWebview(context);
        }
    }

    public void loadHtml(String baseUrl, String data,
                         String mimeType, String encoding, String historyUrl) {
        // A webview of neither known type loads nothing.
        if(webView instanceof BackgroundUCWebview){
            ((BackgroundUCWebview) webView).loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } else if(webView instanceof BackgroundWebview) {

            ((BackgroundWebview) webView).loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }
}
