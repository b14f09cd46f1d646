/** Stand-in for the WindVane web container's WVDomainConfig: the forwarding url for blocked domains, none unless set. */
package android.taobao.windvane.config;

public class WVDomainConfig {
    private static final WVDomainConfig INSTANCE = new WVDomainConfig();

    private volatile String forwardUrl = "";

    public static WVDomainConfig c() { return INSTANCE; }

    /** The url loaded in place of a blocked one; "" for none. */
    public String b() {
        return forwardUrl;
    }
}
