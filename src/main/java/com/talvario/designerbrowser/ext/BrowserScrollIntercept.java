/*
 * Lets a web page decide whether the native pull-to-refresh may start, based on where the user
 * touches. registerWebElementsTouchCallback injects a capturing touchstart listener into the page.
 * That listener calls back into one of the two @JavascriptInterface methods, which the page
 * reaches as window.scrollableWebViewJSInterface. Those methods pass an on/off decision to the
 * refresh callback given to the constructor. unregisterWebElementsTouchCallback removes the
 * listener again.
 */
package com.talvario.designerbrowser.ext;

import com.talvario.designerbrowser.TalvarioBrowserHybridWebView;
import com.talvario.designerbrowser.interf.IBrowserRefreshCallBack;
import com.uc.webview.export.JavascriptInterface;

/**
 * 浏览器滑动操作拦截类
 */
public class BrowserScrollIntercept {

    /**
     * 回调接口
     */
    private IBrowserRefreshCallBack mRefreshCallBack;

    /**
     * 自定义的WebView对象
     */
    private TalvarioBrowserHybridWebView mWebview;

    /**
     * 构造方法
     *
     * @param refreshCallBack
     *            回调对象
     * @param webview
     *            webview对象
     */
    public BrowserScrollIntercept(IBrowserRefreshCallBack refreshCallBack,
                                  TalvarioBrowserHybridWebView webview) {
        mRefreshCallBack = refreshCallBack;
        mWebview = webview;
    }

    /**
     * 注册JS touch事件响应方法
     */
    public void registerWebElementsTouchCallback() {
        // Register touch callback.
        // Inject javascript code into the page to detect if the touch is on
        // a scrollable web element.
        // If yes, call the scrollableWebViewJSInterface.touchOnScrollableWebElement()
        // function with a bundle of web element scroll parameters as arguments.
        // If not, call the scrollableWebViewJSInterface.touchOnNotScrollableWebElement()
        // function without any arguments.
        String jsCode = "" +
                "function onTouchStart(event) { \n" +
                "if (event.targetTouches.length >= 1) { " +
                " \n" +
                "var touch = event.targetTouches[0]; \n" +
                "if (touch.target) { \n" +
                "var node = touch.target; \n" +
                "while(node) { \n" +
                "var scrollLeftMax = node.scrollWidth - node.clientWidth; \n" +
                "var scrollTopMax = node.scrollHeight - node.clientHeight; \n" +
                "var parentScrollTop = Math.max(document.documentElement.scrollTop,document.body.scrollTop); \n" +
                "if (scrollLeftMax > 0 || scrollTopMax > 0) { \n" +
                "window.scrollableWebViewJSInterface.touchOnScrollableWebElement" +
                "(node.scrollLeft, node.scrollTop, scrollLeftMax, scrollTopMax, parentScrollTop); \n" +
                "break; \n" +
                "} \n" +
                "node = node.parentNode; \n" +
                "} \n" +
                "if (!node) { \n" +
                "window.scrollableWebViewJSInterface.touchOnNotScrollableWebElement(); \n" +
                "} \n" +
                "} \n" +
                "} \n" +
                "} \n" +
                "window.addEventListener('touchstart', onTouchStart, true);\n";
        // The script defines onTouchStart as a global function. It walks from the touched node up
        // through parentNode until it finds a node whose scroll size exceeds its client size, and
        // reports that node's offsets. If no such node is found, node ends as null and the
        // non-scrollable callback fires instead.
        mWebview.evaluateJavascript(jsCode, null);

    }

    @JavascriptInterface
    public void touchOnNotScrollableWebElement() {
        // The touch is not inside any scrollable element, so pulling down cannot conflict with an
        // inner scroll and refresh is allowed.
        mRefreshCallBack.enableRefresh(true);
    }

    @JavascriptInterface
    public void touchOnScrollableWebElement(int scrollLeft, int scrollTop,
                                            int scrollLeftMax, int scrollTopMax, int parentScrollTop) {
        // Refresh is allowed only when both the element and the page are at their top. For
        // example, scrollTop 0 with parentScrollTop 120 disables refresh, and 0 with 0 enables it.
        if ((scrollTop > 0) || (parentScrollTop > 0)) {
            mRefreshCallBack.enableRefresh(false);
        } else {
            mRefreshCallBack.enableRefresh(true);
        }
    }

    /**
     * 去注册JS touch事件响应方法
     */
    public void unregisterWebElementsTouchCallback() {
        // The listener is removed by the global name onTouchStart, so this only takes effect if
        // the register script already ran in the current page.
        String jsCode = "window.removeEventListener('touchstart', onTouchStart, true);\n";
        mWebview.evaluateJavascript(jsCode, null);
    }

}
