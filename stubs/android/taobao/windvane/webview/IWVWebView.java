/** Stand-in for the WindVane web container's IWVWebView: the web view as its plugins see it. */
package android.taobao.windvane.webview;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;

public interface IWVWebView {
    void loadUrl(String url);

    String getUrl();

    Context getContext();

    View getView();

    void evaluateJavascript(String script, ValueCallback<String> callback);

    default void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    void fireEvent(String event, String data);

    /** Goes back a page; false when there is none. */
    boolean back();

    Object getJsObject(String name);
}
