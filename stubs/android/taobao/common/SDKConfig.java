/** Stand-in for the mobile SDK's SDKConfig: the app-wide SDK settings (the app key, set at start-up; null until then). */
package android.taobao.common;

public class SDKConfig {
    private static final SDKConfig INSTANCE = new SDKConfig();

    private volatile String globalAppkey;

    public static SDKConfig getInstance() {
        return INSTANCE;
    }

    public String getGlobalAppkey() { return globalAppkey; }

    public SDKConfig setGlobalAppkey(String appkey) {
        this.globalAppkey = appkey;
        return this;
    }
}
