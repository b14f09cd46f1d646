package com.alibaba.aliweex.utils;

import com.taobao.weex.WXSDKInstance;

/**
 * Stand-in for the Weex container's data-prefetch helper: starts the prefetch a page url asks for
 * and gives the url to render (plain: no prefetch runs, so the url is rendered as it is).
 */
public class WXPrefetchUtil {

    public static String handleUrl(WXSDKInstance instance, String url) {
        return url;
    }
}
