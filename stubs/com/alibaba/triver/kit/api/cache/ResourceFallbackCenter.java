package com.alibaba.triver.kit.api.cache;

/**
 * Stand-in for the mini-app container's fall-back copies of framework files, by url: the program
 * carries no copies, so there is none for any url.
 */
public class ResourceFallbackCenter {

    public static String getFallbackContent(String url) {
        return null;
    }

    /** The fall-back copy of a framework file by name (none). */
    public static String k(String name) {
        return null;
    }

    /** The copy of a file of the app's own package by path (none is kept). */
    public static String n(String path) {
        return null;
    }

    /** The fall-back copy of a plugin's file (by the plugin's folder and the file's name): none. */
    public static String f(String plugin, String name) {
        return null;
    }

    /** The fall-back copy of a file by url. */
    public static String b(String url) {
        return getFallbackContent(url);
    }

    /** A web response serving the text with its type and encoding; null (the web view loads it itself) when there is no text. */
    public static com.uc.webview.export.WebResourceResponse p(String data, String mimeType, String encoding) {
        if (data == null) {
            return null;
        }
        try {
            return new com.uc.webview.export.WebResourceResponse(mimeType, encoding,
                    new java.io.ByteArrayInputStream(data.getBytes(encoding)));
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }
}
