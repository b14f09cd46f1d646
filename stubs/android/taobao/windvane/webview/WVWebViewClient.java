/** Stand-in for the WindVane web container's WVWebViewClient: the page client of WVWebView (Android's WebViewClient); keeps the context weakly. */
package android.taobao.windvane.webview;

import android.content.Context;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class WVWebViewClient extends WebViewClient {
    protected WeakReference<Context> mContext;

    public WVWebViewClient(Context context) {
        this.mContext = new WeakReference<>(context);
    }
}
