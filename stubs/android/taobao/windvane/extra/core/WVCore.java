/** Stand-in for the WindVane web container's WVCore: a plain stand-in with the members its callers use. */
package android.taobao.windvane.extra.core;

public class WVCore {
    public static Object d() { return null; }
}
