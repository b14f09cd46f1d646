/** Stand-in for the Flutter engine's Log: writes to Android's log. */
package io.flutter;

public class Log {
    public static void d(String tag, String message) {
        // A null message logs as "null" here; Android's Log throws on a null message.
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable t) {
        android.util.Log.e(tag, String.valueOf(message), t);
    }
}
