/** Stand-in for the Weibo SDK's Utility: helpers of the SDK. */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    /** A fresh identifier for one shared object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
