/*
 * Runs a task repeatedly on the main thread with a fixed delay, and an Idle/Running/Destroy status
 * gates each run. start posts the first run one interval later, and each run reposts itself after
 * the task returns. stop removes pending posts; destroy ends the timer for good.
 */
package com.allemex.businessimpl.common.utils;

import android.os.Handler;
import android.os.Looper;

public class SafeTimer {
    public Handler handler = new Handler(Looper.getMainLooper());
    public TimerStatus status = TimerStatus.Idle;
    public Runnable task;
    public final long interval;
    public final SafeTask safeTask = new SafeTask();

    public class SafeTask implements Runnable {
        @Override
        public void run() {
            // A run that arrives after stop or destroy does nothing. A task that throws is logged
            // and not reposted, so the repetition ends while status stays Running.
            if (status == TimerStatus.Running && task != null) {
                try {
                    task.run();
                    if (null != handler) {
                        handler.postDelayed(safeTask, interval);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public enum TimerStatus {
        Idle,
        Running,
        Destroy
    }

    public SafeTimer(Runnable task, long interval) {
        this.task = task;
        this.interval = interval;
    }

    public void start() {
        // Only an idle timer with a task and a positive interval starts. After destroy, the
        // Destroy status keeps start from doing anything.
        if (status == TimerStatus.Idle && task != null && interval > 0) {
            if (null != handler) {
                handler.postDelayed(safeTask, interval);
            }
            status = TimerStatus.Running;
        }
    }

    public void stop() {
        if (status == TimerStatus.Running) {
            if (null != handler) {
                // Clearing all callbacks drops the pending safeTask from this timer's own handler.
                handler.removeCallbacksAndMessages(null);
            }
            status = TimerStatus.Idle;
        }
    }

    public void destroy() {
        stop();
        task = null;
        status = TimerStatus.Destroy;
        handler = null;
    }

}
