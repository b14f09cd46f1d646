/** Stand-in for the WindVane web container's WVCustomCacheHandler: a plain stand-in with the members its callers use. */
package android.taobao.windvane.cache;

public interface WVCustomCacheHandler {
}
