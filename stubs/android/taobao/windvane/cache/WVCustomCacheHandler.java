/** Stand-in for the WindVane web container's WVCustomCacheHandler: the hook that may answer a combo resource request from a cache. */
package android.taobao.windvane.cache;

public interface WVCustomCacheHandler {
    /** A combo resource request: the stream that answers it, or null to load it as usual. */
    java.io.InputStream loadRequest(String[] unCachedList, String originalUrl,
                                    java.util.Map<String, String> responseHeaders, java.util.Map<String, String> requestHeaders);
}
