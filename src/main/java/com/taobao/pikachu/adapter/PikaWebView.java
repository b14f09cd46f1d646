/*
 * A UC WebView that, once config is given a listener, installs a client that times each page load
 * and a chrome client that reports progress. Page start, finish, error and progress are forwarded
 * to the listener. Finish and error events are also committed to TBS with the elapsed milliseconds
 * since the last page start. The context captured by any constructor is handed to the web view
 * client, and nothing is installed until config runs.
 */
package com.taobao.pikachu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.taobao.util.TaoLog;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.util.AttributeSet;

import com.taobao.browser.webview.BrowserCommonUCWebViewClient;
import com.taobao.statistic.TBS;
import com.uc.webview.export.WebView;

public class PikaWebView extends WVUCWebView {
    private static final String TAG = "PikaWebView";

    /**
     * Context captured by every constructor, handed to PikaWebViewClient when init runs.
     */
    private Context activity;

    public PikaWebView(Context context) {
        super(context);
        activity = context;
    }

    /**
     * Runs only from config, so both clients are created after mPikaWebViewListener has been set.
     */
    @SuppressLint({ "SetJavaScriptEnabled" })
    private void init(){
        setWebViewClient(new PikaWebViewClient(activity));
        setWebChromeClient(new ProgressChromeClient());
    }

    private PikaWebViewListener mPikaWebViewListener;
    /**
     * The listener is stored before init so the clients installed there see it; each call installs
     * fresh client instances.
     */
    public void config(PikaWebViewListener listener){
        mPikaWebViewListener = listener;
        init();
    }

    public PikaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = context;
    }

    public PikaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = context;
    }

    public class PikaWebViewClient extends BrowserCommonUCWebViewClient {

        public PikaWebViewClient(Context context) {
            super(context);
        }

        /**
         * Set on every onPageStarted; a start at 1000 and finish at 1350 commits
         * "millisecond:350".
         */
        private long startTime;

        @Override
        public void onPageFinished(WebView web, String url) {
            super.onPageFinished(web, url);

            TaoLog.a(TAG, "webview load finish:" + url);

            // data: URLs are skipped, so inline content loads produce neither a timing event nor a
            // finish callback.
            if (!url.startsWith("data:")) {
                TBS.Ext.commitEvent("Page_WTInteractContainer_Time", 100101,
                        "millisecond:" + (System.currentTimeMillis() - startTime));
                if (mPikaWebViewListener != null){
                    mPikaWebViewListener.onPageFinished2();
                }
            }
        }

        @Override
        public void onPageStarted(WebView web, String url, Bitmap favico) {
            // Recorded before calling super so the time spent in the base start handling counts
            // toward the load time.
            startTime = System.currentTimeMillis();
            mPikaWebViewListener.onPageStarted2();
            super.onPageStarted(web,url,favico);
        }

        @Override
        public void onReceivedError(WebView arg0, int arg1, String arg2, String arg3) {
            // The listener is told first; the error code is not logged, only the description and
            // failing URL.
            mPikaWebViewListener.onPageError();
            TaoLog.a(TAG, "error:" + arg2 + " failingUrl=" + arg3);
            TBS.Ext.commitEvent("Page_WTInteractContainer_Error", 100102,
                    "millisecond:" + (System.currentTimeMillis() - startTime));
        }
    }
    private class ProgressChromeClient extends WVUCWebChromeClient {
        @Override
        public void onProgressChanged(WebView webview, int i) {
            // The base progress handling runs first; the listener then receives the same progress
            // value.
            super.onProgressChanged(webview, i);
            if (mPikaWebViewListener != null){
                mPikaWebViewListener.onProgressChanged2(i);
            }
        }
    }

    /**
     * Callbacks a host implements to follow page start, finish, error and load progress.
     */
    public interface PikaWebViewListener{
        public void onPageFinished2();
        public void onPageStarted2();
        public void onPageError();
        public void onProgressChanged2(int i);
    }


}
