/**
 * Stand-in for the publisher SDK's link helper TMRewriteEngineUtils: a query parameter of a link.
 */
package com.taobao.android.publisher.util;

import android.net.Uri;

public class TMRewriteEngineUtils {
    /** The parameter's value; null for no link, an opaque link or no such parameter. */
    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }
}
