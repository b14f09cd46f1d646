/** Stand-in for the spatial-fence SDK's TaskScheduler: runs the SDK's work on one Handler, now or after a delay. */
package com.tmall.wireless.spatial.task;

import android.os.Handler;

public interface TaskScheduler {
    Handler getHandler();

    /** Cancels the runnable; null cancels everything scheduled. */
    void cancel(Runnable runnable);

    void schedule(Runnable runnable, long delay);
}
