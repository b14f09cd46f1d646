/** Stand-in for the WindVane web container's WVConfigManager: a plain stand-in with the members its callers use. */
package android.taobao.windvane.config;

public class WVConfigManager {
    public static Object a() { return null; }

    public static Object getInstance() { return null; }

    public static android.taobao.windvane.config.WVConfigManager m() { return null; }

    public static class WVConfigUpdateFromType {

    }
}
