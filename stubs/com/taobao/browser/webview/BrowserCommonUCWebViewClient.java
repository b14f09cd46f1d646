/**
 * Stand-in for the browser module's BrowserCommonUCWebViewClient: the web view client that the
 * browser's pages share, the web container's own client with nothing added.
 */
package com.taobao.browser.webview;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;

public class BrowserCommonUCWebViewClient extends WVUCWebViewClient {
    public BrowserCommonUCWebViewClient(Context context) {
        super(context);
    }
}
