package com.alibaba.alibclinkpartner.smartlink.callback;

/**
 * Stand-in for the app-link partner SDK's ALPSmartLinkCallback: told whether the link opened,
 * the target app's name, the fallback URL and an error code.
 */
public interface ALPSmartLinkCallback {
    void a(boolean isSuccessed, String appName, String callbackUrl, int errorCode);
}
