/** Stand-in for the WindVane web container's WVUCWebView: the container's web view (on Android's WebView) whose page reaches registered plugins through the "__windvane__" bridge object. */
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.webview.IWVWebView;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.Map;

public class WVUCWebView extends WebView implements IWVWebView, Handler.Callback {
    private static boolean sUseSystemWebView = true;

    public String bizCode = "";
    protected Context context;
    protected Handler mHandler;
    /** The client last set, as the container's subclasses read it. */
    protected com.uc.webview.export.WebViewClient webViewClient;
    private android.taobao.windvane.webview.WVUIModel wvUIModel;
    private boolean supportDownload = true;
    private final Map<String, Object> jsObjects = new HashMap<>();

    public WVUCWebView(Context context) {
        super(context);
        init(context);
    }

    public WVUCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WVUCWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WVUCWebViewClient(context));
        setWebChromeClient(new WVUCWebChromeClient(context));
        addJavascriptInterface(new Bridge(), "__windvane__");
        android.taobao.windvane.standardmodal.WVStandardEventCenter.register(this);
    }

    /** The result of a screen that the page opened goes to the page's plugins. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        android.taobao.windvane.jsbridge.WVPluginManager.onActivityResult(this, requestCode, resultCode, data);
    }

    /** The page's call: window.__windvane__.call(plugin, action, params, token). */
    private final class Bridge {
        @JavascriptInterface
        public void call(final String plugin, final String action, final String params, final String token) {
            mHandler.post(() -> WVJsBridge.getInstance().callMethod(WVUCWebView.this, plugin, action, params, token));
        }
    }

    @Override
    public void setWebViewClient(com.uc.webview.export.WebViewClient client) {
        this.webViewClient = client;
        super.setWebViewClient(client);
    }

    public void setWvUIModel(android.taobao.windvane.webview.WVUIModel model) {
        this.wvUIModel = model;
    }

    public android.taobao.windvane.webview.WVUIModel getWvUIModel() {
        if (wvUIModel == null) {
            wvUIModel = new android.taobao.windvane.webview.WVUIModel(context, this);
        }
        return wvUIModel;
    }

    /** Whether links to files start a download; the stand-in only keeps the setting. */
    public void setSupportDownload(boolean support) {
        this.supportDownload = support;
    }

    /** Destroys the web view core; the view is not usable afterwards. */
    public void coreDestroy() {
        destroy();
    }

    private static boolean sUseTaobaoNetwork = true;

    /** Whether pages load through the app's own network gateway (true) or the web view's own. */
    public static void setUseTaobaoNetwork(boolean use) {
        sUseTaobaoNetwork = use;
    }

    public static boolean getUseTaobaoNetwork() {
        return sUseTaobaoNetwork;
    }

    public static void setUseSystemWebView(boolean use) {
        sUseSystemWebView = use;
    }

    public static boolean getUseSystemWebView() {
        return sUseSystemWebView;
    }

    public static int getCurrentViewCoreType() {
        return CORE_TYPE_ANDROID;
    }

    /** A callback context on this view, for events sent to its page. */
    public android.taobao.windvane.jsbridge.WVCallBackContext getWVCallBackContext() {
        return new android.taobao.windvane.jsbridge.WVCallBackContext(this);
    }

    public static boolean getUCSDKSupport() {
        return false;
    }

    public String getCurrentUrl() {
        return getUrl();
    }

    public void setPerformanceDelegate(Object delegate) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    public void onLowMemory() {
    }

    /** Hands a container message (what, data) to this view's handler. */
    public void onMessage(int what, Object data) {
        mHandler.sendMessage(mHandler.obtainMessage(what, data));
    }

    /** Loads the current page again. */
    public void refresh() {
        reload();
    }

    @Override
    public boolean back() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void fireEvent(String event, String data) {
        evaluateJavascript("javascript:(function(){var e=document.createEvent('HTMLEvents');e.initEvent("
                + org.json.JSONObject.quote(event) + ",false,true);e.param=" + (data == null ? "{}" : data)
                + ";document.dispatchEvent(e);})()", null);
    }

    public void fireEvent(String event) {
        fireEvent(event, "{}");
    }

    public void addJsObject(String name, Object object) {
        jsObjects.put(name, object);
    }

    @Override
    public Object getJsObject(String name) {
        return jsObjects.get(name);
    }
}
