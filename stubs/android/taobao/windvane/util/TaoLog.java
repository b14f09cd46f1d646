/** Stand-in for the WindVane web container's TaoLog: the container's log, written to Android's log when switched on. */
package android.taobao.windvane.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TaoLog {
    /** Level names to Android's log priorities. */
    public static final Map<String, Integer> LogLevel = new HashMap<>();

    static {
        LogLevel.put("V", Log.VERBOSE);
        LogLevel.put("D", Log.DEBUG);
        LogLevel.put("I", Log.INFO);
        LogLevel.put("W", Log.WARN);
        LogLevel.put("E", Log.ERROR);
        LogLevel.put("L", Log.ASSERT);
    }

    private static boolean sEnabled = true;

    public static void setLogSwitcher(boolean on) {
        sEnabled = on;
    }

    public static boolean getLogStatus() {
        return sEnabled;
    }

    private static void log(int priority, String tag, String msg, Object... args) {
        if (!sEnabled) return;
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        Throwable t = null;
        if (args != null) {
            for (Object a : args) {
                if (a instanceof Throwable) t = (Throwable) a;
                else sb.append(' ').append(a);
            }
        }
        if (t != null) sb.append('\n').append(Log.getStackTraceString(t));
        Log.println(priority, String.valueOf(tag), sb.toString());
    }

    public static void d(String tag, String msg, Object... args) { log(Log.DEBUG, tag, msg, args); }
    public static void Logd(String tag, String msg, Object... args) { log(Log.DEBUG, tag, msg, args); }
    public static void i(String tag, String msg, Object... args) { log(Log.INFO, tag, msg, args); }
    public static void w(String tag, String msg, Object... args) { log(Log.WARN, tag, msg, args); }
    public static void e(String tag, String msg, Object... args) { log(Log.ERROR, tag, msg, args); }
    public static void Loge(String tag, String msg, Object... args) { log(Log.ERROR, tag, msg, args); }

    /** debug */
    public static void a(String tag, String msg, Object... args) { log(Log.DEBUG, tag, msg, args); }

    /** info */
    public static void c(String tag, String msg, Object... args) { log(Log.INFO, tag, msg, args); }
}
