/** Stand-in for the Weex container's WXAsyncRender: the page async-data service. No async-data service is reached here (a plain stand-in): it is off until the host turns it on, and a request fails. */
package com.alibaba.aliweex.hc.cache;

import android.content.Context;

public class WXAsyncRender {
    private static final WXAsyncRender INSTANCE = new WXAsyncRender();

    private volatile boolean asyncDataEnabled;

    /** Told the page's data. */
    public abstract static class IAsyncDataSuccessListener {
        protected void onSuccess(Object data) {
        }
    }

    /** Told that the page's data could not be had. */
    public abstract static class IAsyncDataFailListener {
        protected void onFail(Object data) {
        }
    }

    public static WXAsyncRender getInstance() {
        return INSTANCE;
    }

    public void setAsyncDataEnabled(boolean enabled) {
        this.asyncDataEnabled = enabled;
    }

    public boolean enableRequestAsyncData(String url, boolean isH5) {
        return asyncDataEnabled && url != null;
    }

    public void requestAsyncData(Context context, boolean isH5, String url, String userAgent,
                                 IAsyncDataSuccessListener success, IAsyncDataFailListener fail) {
        if (fail != null) {
            fail.onFail(null);
        }
    }
}
