/** Stand-in for the WindVane web container's WVCallBackContext: answers one bridge call to the page (success/error) and fires events to it. */
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.IWVWebView;

public class WVCallBackContext {
    /** What the page's callback receives. */
    public interface ResultListener {
        void onResult(boolean success, String json);
    }

    private final IWVWebView webview;
    private final String token;
    private ResultListener listener;
    private String lastResult;
    private Boolean lastSuccess;

    public WVCallBackContext(IWVWebView webview) {
        this(webview, null);
    }

    public WVCallBackContext(IWVWebView webview, String token) {
        this.webview = webview;
        this.token = token;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public IWVWebView getWebview() {
        return webview;
    }

    /** getWebview */
    public IWVWebView i() {
        return webview;
    }

    public String getToken() {
        return token;
    }

    public String getLastResult() {
        return lastResult;
    }

    public Boolean getLastSuccess() {
        return lastSuccess;
    }

    public void success() {
        success(new WVResult(WVResult.SUCCESS));
    }

    public void success(String json) {
        answer(true, json == null ? "{}" : json);
    }

    public void success(WVResult result) {
        if (result == null) {
            result = new WVResult();
        }
        result.setSuccess();
        answer(true, result.toJsonString());
    }

    public void error() {
        error(new WVResult(WVResult.FAIL));
    }

    public void error(String json) {
        answer(false, json == null ? "{}" : json);
    }

    public void error(WVResult result) {
        answer(false, (result == null ? new WVResult() : result).toJsonString());
    }

    /** success() */
    public void l() {
        success();
    }

    /** success(WVResult) */
    public void m(WVResult result) {
        success(result);
    }

    /** success(String) */
    public void n(String json) {
        success(json);
    }

    /** error() */
    public void c() {
        error();
    }

    /** error(WVResult) */
    public void d(WVResult result) {
        error(result);
    }

    /** error(String) */
    public void e(String json) {
        error(json);
    }

    /** Fires an event with its JSON data to the page. */
    public void fireEvent(String event, String data) {
        if (webview != null) {
            webview.fireEvent(event, data);
        }
    }

    public void fireEvent(String event) {
        fireEvent(event, "{}");
    }

    /** fireEvent */
    public void g(String event, String data) {
        fireEvent(event, data);
    }

    private void answer(boolean ok, String json) {
        lastSuccess = ok;
        lastResult = json;
        if (listener != null) {
            listener.onResult(ok, json);
        } else if (webview != null && token != null) {
            webview.evaluateJavascript("javascript:window.WindVane&&window.WindVane.onComplete&&window.WindVane.onComplete("
                    + org.json.JSONObject.quote(token) + "," + ok + "," + json + ")", null);
        }
    }
}
