/*
 * System-engine WindVane webview for running script off screen. It mirrors the UC variant: it
 * installs its own client and routes post() to the main thread.
 */
package com.taobao.tao.flexbox.layoutmanager.actionservice.core;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public class BackgroundWebview extends WVWebView {

    private Handler handler = new Handler(Looper.getMainLooper());

    public BackgroundWebview(Context context) {
        super(context);
        // Assigning the inherited webViewClient field keeps it in step with the client handed to
        // the superclass.
        super.setWebViewClient(webViewClient = new MyWVWebViewClient(context));
    }

    class MyWVWebViewClient extends WVWebViewClient {

        public MyWVWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // SSL errors go to WindVane's own handling unchanged.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public boolean post(Runnable action) {
        // Posting through the main-looper Handler runs the work without the view being attached,
        // and the method always reports success.
        handler.post(action);
        return true;
    }
}
