package tb;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread: the code-scan screens post their adapter updates here from
 * background tasks.
 */
public class UiThread {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread, after what is already queued there. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
