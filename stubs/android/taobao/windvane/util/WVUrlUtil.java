/** Stand-in for the WindVane web container's WVUrlUtil: a plain stand-in with the members its callers use. */
package android.taobao.windvane.util;

public class WVUrlUtil {
    public static boolean g(String a0) { return false; }

    public static String k(String a0) { return null; }

    public static String removeQueryParam(String a0) { return null; }
}
