/*
 * Contract a container implements so the core can drive one web page view: create it, load a URL
 * or an HTML string, run scripts, read its scroll offset or a snapshot, and pass on the host's
 * lifecycle, result and back-press events. The "OrPreRender" loads may serve content prepared when
 * the view was created with isPreRender set.
 */
package com.taobao.pha.core.phacontainer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

/**
 * 容器实现WebView相关的接口
 */
public interface IWebView {

    /**
     * 实例化WebView，并将WebView返回
     */
    View instanceWebView(Context context, String spm, String appId, String pageId, boolean isPreRender);

    /**
     * 加载URL
     */
    void loadUrl(Context context, String url);

    /**
     * 加载URL，如果是预渲染的话，可以从预渲染出加载
     */
    void loadUrlOrPreRender(Context context, String url);

    void setWebViewListener(IWebViewListener webViewListener);

    /**
     * Loads the given HTML string under baseUrl rather than fetching a URL.
     */
    void loadDataWithBaseURL(String baseUrl, String data);

    void loadDataWithBaseURLOrPreRender(String baseUrl, String data);

    /**
     * 获取WebView的顶端距离WebView顶部滚动的距离
     */
    int getScrollY();

    /**
     * 获取WebView截屏
     */
    Bitmap getPageSnapshot();

    /**
     * Takes no callback, so any value the script yields is not returned.
     */
    void evaluateJavascript(String script);

    /**
     * 当Activity调用OnResume方法时需要调用该方法
     */
    void onResume();

    /**
     * 当Activity调用OnPause方法时需要调用该方法
     */
    void onPause();


    /**
     * 当Activity或者Fragment调用OnDestroy方法时需要调用该方法
     */
    void onDestroy();

    /**
     * 当Activity或者Fragment调用OnActivityResult方法时需要调用该方法。
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 当Activity或者Fragment调用onBackPressed方法时需要调用该方法
     */
    boolean onBackPressed();

    /**
     * Declares no methods, so any class can serve as the listener.
     */
    interface IWebViewListener {

    }

    /**
     * Adds no members of its own to the empty listener interface.
     */
    abstract class AbstractWebViewListener implements IWebViewListener {

    }

    /**
     * 获取WebView本身
     */
    View getWebView();
}
