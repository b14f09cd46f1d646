/** Stand-in for the WindVane web container's WindVaneSDK: a plain stand-in with the members its callers use. */
package android.taobao.windvane;

public class WindVaneSDK {
    public static boolean e() { return false; }

    public static boolean f(String a0) { return false; }
}
