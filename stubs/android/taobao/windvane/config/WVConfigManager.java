/**
 * Stand-in for the WindVane web container's WVConfigManager: one manager; a config update request
 * is only recorded (no config server here).
 */
package android.taobao.windvane.config;

public class WVConfigManager {
    private static final WVConfigManager INSTANCE = new WVConfigManager();

    private WVConfigUpdateFromType lastUpdateFrom;

    public static Object a() { return null; }

    public static android.taobao.windvane.config.WVConfigManager getInstance() { return INSTANCE; }

    public static android.taobao.windvane.config.WVConfigManager m() { return INSTANCE; }

    /** Asks for the configs to be updated; the reason is kept. */
    public void r(WVConfigUpdateFromType from) {
        lastUpdateFrom = from;
    }

    public void updateConfig(WVConfigUpdateFromType from) {
        r(from);
    }

    public enum WVConfigUpdateFromType {
        WVConfigUpdateFromTypeAppActive
    }
}
