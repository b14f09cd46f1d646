/*
 * UC-core WindVane webview for running script off screen: it installs its own WindVane client and
 * sends post() work to the main thread through a Handler.
 */
package com.taobao.tao.flexbox.layoutmanager.actionservice.core;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;

import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebView;

public class BackgroundUCWebview extends WVUCWebView {

    private Handler handler = new Handler(Looper.getMainLooper());

    public BackgroundUCWebview(Context context) {
        super(context);
        // The inherited webViewClient field is assigned too, so it refers to the installed client.
        super.setWebViewClient(webViewClient = new SslTolerantClient(context));
    }

    class SslTolerantClient extends WVUCWebViewClient {

        public SslTolerantClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean post(Runnable action) {
        // The main-looper Handler runs the runnable even when the view has not been attached to a
        // window, where View.post would only queue it. True is returned whatever Handler.post
        // reports.
        handler.post(action);
        return true;
    }
}
