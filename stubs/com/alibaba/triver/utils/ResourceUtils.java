package com.alibaba.triver.utils;

import android.text.TextUtils;

/**
 * Stand-in for the mini-app container's resource helpers: whether a resource url lies in the
 * app's own package (a relative path, or under the app's online host) or outside it.
 */
public class ResourceUtils {

    public enum ResourceType {
        INTERNAL, EXTERNAL
    }

    public static ResourceType getResourceType(String url, String onlineHost) {
        if (TextUtils.isEmpty(url)) {
            return ResourceType.EXTERNAL;
        }
        if (!TextUtils.isEmpty(onlineHost) && url.startsWith(onlineHost)) {
            return ResourceType.INTERNAL;
        }
        return url.contains("://") || url.startsWith("//") ? ResourceType.EXTERNAL : ResourceType.INTERNAL;
    }
}
