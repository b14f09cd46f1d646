/** Stand-in for the WindVane web container's WVJsPatch: a plain stand-in with the members its callers use. */
package android.taobao.windvane.jspatch;

public class WVJsPatch {
    public static Object c() { return null; }
}
