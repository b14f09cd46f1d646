/*
 * Serialises outgoing tools messages onto one dedicated HandlerThread. Each OperationRequest is
 * sent as JSON over the WebSocket after an optional delay. The same thread also runs other
 * runnables, such as the heartbeat. It records when the latest message went out so the heartbeat
 * can skip redundant pings. After quit, further dispatch calls return early and the thread's
 * looper stops.
 */
package com.alibaba.ariver.tools.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.message.OperationRequest;

import java.util.concurrent.atomic.AtomicLong;

@Keep
class RequestDispatcher {

    private static final String TAG = "RVTools_dispatcher";

    private WebSocketWrapper mClient;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * elapsedRealtime at which the latest message was planned to go out; 0 means none yet, or the
     * dispatcher has quit.
     */
    private AtomicLong mLastMsgSendTime;

    private volatile boolean mIsQuit;

    RequestDispatcher(WebSocketWrapper client) {
        mHandlerThread = new HandlerThread("RequestDispatcher");
        mHandlerThread.start();
        this.mClient = client;
        this.mHandler = new Handler(mHandlerThread.getLooper());
        mIsQuit = false;
        mLastMsgSendTime = new AtomicLong(0);
    }

    boolean canDispatchRequest() {
        return mClient != null && mClient.isConnectionOpened() && !isQuit();
    }

    /**
     * 发送消息，消息在后台线程中发送。
     */
    void dispatchRequest(final OperationRequest request) {
        dispatchRequest(request, 0);
    }

    void dispatchRequest(final OperationRequest request, long delay) {
        // Checked before the null test, so a null request after quit is ignored rather than
        // throwing.
        if (mIsQuit) {
            RVLogger.d(TAG, "dispatcher is quit");
            return;
        }

        if (request == null) {
            throw new NullPointerException("request is null");
        }

        // 线程退出时，不能再调用 handler 的方法发送消息
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            RVLogger.e(TAG, "HandlerThread was died");
            return;
        }

        if (delay < 0) {
            delay = 0L;
        }

        // Computed at post time as now plus the delay; for example, a 500 ms delay at time 1000
        // records 1500, whatever time the runnable actually runs.
        final long sendTime = SystemClock.elapsedRealtime() + delay;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A dropped request does not update the last-send time, so it does not postpone
                // the heartbeat.
                if (null == mClient || !mClient.isConnectionOpened()) {
                    RVLogger.d("client is null or connection is closed");
                    return;
                }

                // Set before sending, so it is updated even if sendMessage then throws.
                mLastMsgSendTime.set(sendTime);
                try {
                    mClient.sendMessage(request.toJsonString());
                } catch (Throwable e) {
                    RVLogger.e(TAG, "send message error", e);
                } finally {
                    // The request is recycled after every send attempt, so callers must not touch
                    // it after dispatching.
                    request.recycle();
                }
            }
        }, delay);
    }

    /**
     * 在调度者线程的 Looper 循环中执行 {@code runnable}
     */
    void dispatchRunnable(final Runnable runnable, long delay) {
        if (mIsQuit) {
            RVLogger.d(TAG, "dispatcher is quit");
            return;
        }

        if (runnable == null) {
            throw new NullPointerException("runnable is null");
        }

        // 线程退出后，不能再发送执行命令
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            RVLogger.e(TAG, "HandlerThread was died");
            return;
        }

        mHandler.postDelayed(runnable, delay);
    }

    long getLastMsgSendTime() {
        return mLastMsgSendTime.get();
    }

    boolean isQuit() {
        return mIsQuit;
    }

    void quit() {
        // Resetting to 0 makes Heartbeat's calcDistance report that nothing has been sent.
        mLastMsgSendTime.set(0);
        mIsQuit = true;
        // HandlerThread.quit discards messages still queued, including delayed requests and any
        // pending heartbeat.
        mHandlerThread.quit();
        mHandlerThread.quit();
    }

    void removeRunnable(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Removes every pending post of this exact runnable instance; unlike the dispatch methods,
        // it has no quit check.
        mHandler.removeCallbacks(runnable);
    }

    void dispatchRunnable(Runnable runnable) {
        dispatchRunnable(runnable, 0);
    }
}
