/** Stand-in for the WindVane web container's GlobalConfig: a plain stand-in with the members its callers use. */
package android.taobao.windvane.config;

public class GlobalConfig {
    public static android.content.Context context;
}
