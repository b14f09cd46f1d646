/** Stand-in for the WindVane web container's NetWork: a plain stand-in with the members its callers use. */
package android.taobao.windvane.util;

public class NetWork {
    public static String b(Object a0) { return null; }
}
