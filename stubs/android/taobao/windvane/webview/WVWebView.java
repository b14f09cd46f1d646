/** Stand-in for the WindVane web container's WVWebView: the container's web view on Android's own WebView, whose page reaches registered plugins through the "__windvane__" bridge object. */
package android.taobao.windvane.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class WVWebView extends WebView implements IWVWebView {
    protected Context context;
    protected WVWebViewClient webViewClient;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> jsObjects = new HashMap<>();

    public WVWebView(Context context) {
        this(context, null);
    }

    public WVWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getSettings().setJavaScriptEnabled(true);
        webViewClient = new WVWebViewClient(context);
        setWebViewClient(webViewClient);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(final String plugin, final String action, final String params, final String token) {
                mHandler.post(() -> WVJsBridge.getInstance().callMethod(WVWebView.this, plugin, action, params, token));
            }
        }, "__windvane__");
        android.taobao.windvane.standardmodal.WVStandardEventCenter.register(this);
    }

    /** The result of a screen that the page opened goes to the page's plugins. */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        android.taobao.windvane.jsbridge.WVPluginManager.onActivityResult(this, requestCode, resultCode, data);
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

    @Override
    public boolean back() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void addJsObject(String name, Object object) {
        jsObjects.put(name, object);
    }

    @Override
    public Object getJsObject(String name) {
        return jsObjects.get(name);
    }
}
