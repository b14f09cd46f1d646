package com.alibaba.aliweex;

/** Stand-in for the Weex container's AliWXSDKEngine: keeps the page that a crash report would name. */
public class AliWXSDKEngine {
    private static volatile String sCurCrashUrl;

    public static void setCurCrashUrl(String url) {
        sCurCrashUrl = url;
    }
}
