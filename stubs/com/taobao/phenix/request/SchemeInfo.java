/** Stand-in for the Phenix image library's SchemeInfo: image addresses of local resources and files ("res://id", "file://path"). */
package com.taobao.phenix.request;

public class SchemeInfo {
    public static final String RES_PREFIX = "res://";
    public static final String FILE_PREFIX = "file://";

    private final String url;

    private SchemeInfo(String url) {
        this.url = url;
    }

    public static SchemeInfo parse(String url) {
        return new SchemeInfo(url);
    }

    /** A resource, file, asset or content address (not the network). */
    public boolean isLocalUri() {
        return url != null && (url.startsWith(RES_PREFIX) || url.startsWith(FILE_PREFIX) || url.startsWith("/")
                || url.startsWith("asset://") || url.startsWith("content://") || url.startsWith("data:"));
    }

    public boolean isNetworkUri() {
        return url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("//"));
    }

    public static String wrapRes(int resId) {
        return RES_PREFIX + resId;
    }

    /** wrapRes */
    public static String p(int resId) {
        return wrapRes(resId);
    }

    public static String wrapFile(String path) {
        if (path == null || path.startsWith(FILE_PREFIX)) return path;
        return FILE_PREFIX + path;
    }

    /** The resource id of a "res://" address, or 0. */
    public static int resId(String url) {
        if (url == null || !url.startsWith(RES_PREFIX)) return 0;
        try {
            return Integer.parseInt(url.substring(RES_PREFIX.length()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What Glide should load for an address: a resource id, a file, or the address itself. */
    public static Object model(String url) {
        int id = resId(url);
        if (id != 0) return id;
        if (url != null && url.startsWith(FILE_PREFIX)) return new java.io.File(url.substring(FILE_PREFIX.length()));
        if (url != null && url.startsWith("/")) return new java.io.File(url);
        if (url != null && url.startsWith("//")) return "https:" + url;
        return url;
    }
}
