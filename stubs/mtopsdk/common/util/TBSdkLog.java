/** Stand-in for the MTOP gateway SDK's TBSdkLog: the SDK's log, written to android.util.Log or to the adapter the app sets. */
package mtopsdk.common.util;

import android.util.Log;

public class TBSdkLog {

    public interface ILogAdapter {
        void printLog(int level, String tag, String msg, Throwable t);
    }

    public enum LogEnable {
        VerboseEnable,
        DebugEnable,
        InfoEnable,
        WarnEnable,
        ErrorEnable,
        NoneEnable
    }

    private static volatile ILogAdapter logAdapter;
    private static volatile LogEnable logEnable = LogEnable.InfoEnable;
    private static volatile boolean printLog = true;

    public static void setLogAdapter(ILogAdapter adapter) {
        logAdapter = adapter;
    }

    public static void setLogEnable(LogEnable enable) {
        logEnable = enable;
    }

    public static boolean isLogEnable(LogEnable enable) {
        return enable.ordinal() >= logEnable.ordinal();
    }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static boolean isPrintLog() {
        return printLog;
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, LogEnable.DebugEnable, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, LogEnable.InfoEnable, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, LogEnable.WarnEnable, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, LogEnable.ErrorEnable, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, LogEnable.ErrorEnable, tag, msg, t);
    }

    private static void log(int level, LogEnable enable, String tag, String msg, Throwable t) {
        if (!isLogEnable(enable)) {
            return;
        }
        ILogAdapter adapter = logAdapter;
        if (adapter != null) {
            adapter.printLog(level, tag, msg, t);
        } else if (printLog) {
            Log.println(level, tag == null ? "mtopsdk" : tag, t == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(t));
        }
    }
}
