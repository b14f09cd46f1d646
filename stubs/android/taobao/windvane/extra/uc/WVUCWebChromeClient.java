/** Stand-in for the WindVane web container's WVUCWebChromeClient: the container's chrome client. */
package android.taobao.windvane.extra.uc;

import android.content.Context;

import com.uc.webview.export.WebChromeClient;

public class WVUCWebChromeClient extends WebChromeClient {
    protected Context mContext;

    public WVUCWebChromeClient() {
    }

    public WVUCWebChromeClient(Context context) {
        this.mContext = context;
    }
}
