/**
 * Stand-in for the share SDK's AlipayExecutor: the Alipay channel. Its helper keeps the app id it
 * is set up with; the app's API stays absent, as no such app is on this machine.
 */
package com.ut.share.executor;

import android.content.Context;

public class AlipayExecutor {
    private final Alipay alipay = new Alipay();

    public Alipay getAlipay() { return alipay; }

    /** The channel's helper around the app's API. */
    public static class Alipay {
        private Object appId;

        public void init(Context context, Object appId) { this.appId = appId; }

        public Object getAppId() { return appId; }

        public Object getAlipayApi() { return null; }
    }
}
