/** Stand-in for the WindVane web container's WVEventService: a plain stand-in with the members its callers use. */
package android.taobao.windvane.service;

public class WVEventService {
    public static Object c() { return null; }
}
