package tb;

import android.util.Log;

/**
 * Reports caught errors of the app's modules to the log, so a failure that the code
 * swallows still leaves a trace.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(Throwable t) {
        Log.e(TAG, "caught error", t);
    }

    public static void report(String module, String code, String msg) {
        Log.e(TAG, "module=" + module + " code=" + code + " msg=" + msg);
    }
}
