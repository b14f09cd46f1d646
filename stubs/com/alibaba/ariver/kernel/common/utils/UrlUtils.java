package com.alibaba.ariver.kernel.common.utils;

/**
 * Stand-in for the mini-app runtime's url helpers: the part of a url after "#" ("" when none).
 */
public class UrlUtils {

    public static String getHash(String url) {
        if (url == null) {
            return "";
        }
        int index = url.indexOf('#');
        return index < 0 ? "" : url.substring(index + 1);
    }
}
