/** Stand-in for the WindVane web container's WVDomainConfig: a plain stand-in with the members its callers use. */
package android.taobao.windvane.config;

public class WVDomainConfig {
    public static Object c() { return null; }
}
