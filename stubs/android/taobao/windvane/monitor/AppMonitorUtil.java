/** Stand-in for the WindVane web container's AppMonitorUtil: a plain stand-in with the members its callers use. */
package android.taobao.windvane.monitor;

public class AppMonitorUtil {
    public static void commitInSecurityHost(String a0) { }

    public static void commitSecurityWarning(String a0, String a1) { }
}
