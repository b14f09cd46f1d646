/** Stand-in for the WindVane web container's WVCommonConfig: a plain stand-in with the members its callers use. */
package android.taobao.windvane.config;

public class WVCommonConfig {
    public static String commonConfig;
}
