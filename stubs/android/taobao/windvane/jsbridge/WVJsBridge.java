/** Stand-in for the WindVane web container's WVJsBridge: hands a page's bridge call to the plugin registered under its name. */
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

public class WVJsBridge {
    private static final WVJsBridge INSTANCE = new WVJsBridge();
    private boolean enabled = true;

    public static WVJsBridge getInstance() {
        return INSTANCE;
    }

    /** getInstance */
    public static WVJsBridge e() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** setEnabled */
    public void h(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Routes a call from the page; the answer goes back to the page under the token. */
    public boolean callMethod(IWVWebView webView, String plugin, String action, String params, String token) {
        return callMethod(webView, plugin, action, params, new WVCallBackContext(webView, token));
    }

    /**
     * Routes a call to the plugin registered as plugin; answers HY_NO_HANDLER when none takes it and
     * the plugin has not answered already (one call, one answer).
     */
    public boolean callMethod(IWVWebView webView, String plugin, String action, String params, WVCallBackContext callback) {
        if (!enabled) {
            callback.error(new WVResult(WVResult.RET_CLOSED));
            return false;
        }
        String[] real = WVPluginManager.resolveAlias(plugin, action);
        plugin = real[0];
        action = real[1];
        WVApiPlugin target = WVPluginManager.getPlugin(plugin, webView == null ? null : webView.getContext(), webView);
        if (target == null || !target.execute(action, params, callback)) {
            if (callback.getLastSuccess() == null) {
                callback.error(new WVResult(WVResult.RET_NO_HANDLER));
            }
            return false;
        }
        return true;
    }
}
