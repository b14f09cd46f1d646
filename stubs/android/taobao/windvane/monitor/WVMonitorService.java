/** Stand-in for the WindVane web container's WVMonitorService: a plain stand-in with the members its callers use. */
package android.taobao.windvane.monitor;

public class WVMonitorService {
    public static boolean getPerformanceMonitor() { return false; }
}
