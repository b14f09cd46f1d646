/** Stand-in for the WindVane web container's WVJsPatch: keeps the JS patch configuration it is given. */
package android.taobao.windvane.jspatch;

public class WVJsPatch {
    private static final WVJsPatch INSTANCE = new WVJsPatch();

    private volatile String patches = "";

    public static WVJsPatch c() { return INSTANCE; }

    /** Sets the patch configuration (the config's text; "" for none). */
    public void a(String config) {
        patches = config == null ? "" : config;
    }
}
