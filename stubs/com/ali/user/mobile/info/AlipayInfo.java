package com.ali.user.mobile.info;

/** Stand-in for the sign-in SDK's AlipayInfo: the payment app's device tokens, which this machine has none of (empty). */
public class AlipayInfo {
    private static final AlipayInfo INSTANCE = new AlipayInfo();

    public static AlipayInfo getInstance() {
        return INSTANCE;
    }

    public String getApdid() {
        return "";
    }

    public String getApdidToken() {
        return "";
    }
}
