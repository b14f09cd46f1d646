/*
 * Measures frames per second from Choreographer frame callbacks. Once started, the callback
 * re-posts itself every frame, counts frames and, after each window longer than 200 ms, publishes
 * frames times 1000 over the window length to fps. start and stop post their work to the main
 * thread, since Choreographer.getInstance returns the calling thread's instance and the callback
 * must be registered and removed there. getFps reports 60 until the first window closes.
 */
package com.alibaba.ariver.tracedebug.collector;

import android.os.Build;
import android.view.Choreographer;

import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.concurrent.TimeUnit;

public class FpsCollector {
    private static final String TAG = ("AriverTraceDebug:" + FpsCollector.class.getSimpleName());
    Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            long frameTimeMillis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
            // The first frame after start or stop only sets the baseline and is not counted.
            if (lastFrameTime > 0) {
                long timeSpan = frameTimeMillis - lastFrameTime;
                frameCount++;
                if (timeSpan > intervalMillis) {
                    // For example 13 frames over 216 ms gives 60.18, truncated to 60.
                    double fps = (double) (frameCount * 1000) / timeSpan;
                    FpsCollector.this.fps = (int) fps;
                    lastFrameTime = frameTimeMillis;
                    frameCount = 0;
                }
            } else {
                lastFrameTime = frameTimeMillis;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    // Re-posting is needed because a posted frame callback fires only once.
                    Choreographer.getInstance().postFrameCallback(this);
                } catch (Throwable th) {
                    RVLogger.e(TAG, th.toString());
                }
            }
        }
    };
    private int frameCount = 0;
    /**
     * Volatile because doFrame writes it on the main thread while getFps may be called from
     * another thread.
     */
    private volatile int fps = 60;
    private int intervalMillis = 200;
    private long lastFrameTime = 0;

    public void stop() {
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Clearing the baseline makes the next start begin a fresh window; fps keeps its
                // last value.
                lastFrameTime = 0;
                frameCount = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    try {
                        Choreographer.getInstance().removeFrameCallback(frameCallback);
                    } catch (Throwable th) {
                        RVLogger.e(TAG, th);
                    }
                }
            }
        });
    }

    public void start() {
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    try {
                        Choreographer.getInstance().postFrameCallback(frameCallback);
                    } catch (Throwable th) {
                        RVLogger.e(TAG, th.toString());
                    }
                }
            }
        });
    }

    public int getFps() {
        return fps;
    }
}
