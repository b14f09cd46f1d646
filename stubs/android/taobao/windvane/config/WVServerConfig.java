/** Stand-in for the WindVane web container's WVServerConfig: a plain stand-in with the members its callers use. */
package android.taobao.windvane.config;

public class WVServerConfig {
    public static boolean b(String a0) { return false; }

    public static boolean d(String a0) { return false; }

    public static boolean e(String a0) { return false; }

    public static boolean f(String a0) { return false; }
}
