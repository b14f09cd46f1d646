package com.alipay.apmobilesecuritysdk.face;

import android.content.Context;

/**
 * Stand-in for the device security SDK: its device tokens. The SDK and its server are not
 * present, so no token is issued and both are empty.
 */
public class APSecuritySdk {

    private static APSecuritySdk sInstance;

    public static synchronized APSecuritySdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new APSecuritySdk();
        }
        return sInstance;
    }

    public TokenResult getTokenResult() {
        return new TokenResult();
    }

    public static class TokenResult {
        public String apdidToken = "";
        public String umidToken = "";
    }
}
