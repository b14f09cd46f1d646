/*
 * Runs a callback repeatedly on a Handler, by default one on the main looper, by reposting itself
 * every interval milliseconds. start and stop switch the status. run fires the callback, the
 * onTick hook and the next post only while the status is Running. A new timer starts in Waiting
 * and ticks nothing until start is called, and the first tick comes one interval after start, not
 * at once.
 */
package com.taobao.alimama.component.view.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerTimer implements Runnable {
    protected long interval;
    private Runnable callback;
    private Handler handler;
    protected HandlerTimer.TimerStatus status;

    public HandlerTimer(long interval, Runnable callback) {
        this(interval, callback, new Handler(Looper.getMainLooper()));
    }

    public void start() {
        this.handler.removeCallbacks(this);
        this.status = HandlerTimer.TimerStatus.Running;
        this.handler.postDelayed(this, this.interval);
    }

    public void stop() {
        this.status = HandlerTimer.TimerStatus.Stopped;
        // Removes every callback and message queued on this Handler, not just this timer's; with
        // the two-argument constructor the Handler is used by this timer alone.
        this.handler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    public final void run() {
        if (this.status != HandlerTimer.TimerStatus.Waiting && this.status != HandlerTimer.TimerStatus.Paused && this.status != HandlerTimer.TimerStatus.Stopped) {
            this.callback.run();
            this.onTick();
            this.handler.removeCallbacks(this);
            this.handler.postDelayed(this, this.interval);
        }
    }

    /**
     * Empty hook that subclasses can override; it runs after the callback on each tick.
     */
    public void onTick() {
    }

    public HandlerTimer(long interval, Runnable callback, Handler handler) {
        this.interval = interval;
        this.callback = callback;
        this.handler = handler;
        this.status = HandlerTimer.TimerStatus.Waiting;
    }

    public static enum TimerStatus {
        Waiting(0, "待启动"),
        Running(1, "运行中"),
        Paused(-1, "暂停"),
        Stopped(-2, "停止");

        private int code;
        private String desc;

        private TimerStatus(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int getCode() {
            return this.code;
        }

        public String getDesc() {
            return this.desc;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
