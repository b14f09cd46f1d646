/*
 * Delivers queued subscriber calls on a Looper's thread in time-limited batches. enqueue adds a
 * pending post and sends a handler message only when no drain is active. handleMessage drains the
 * queue through EventCenter.invokeSubscriber and reposts itself once its time budget is used.
 * handlerActive is guarded by this object's lock.
 */
package com.taobao.android.bifrost.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 通用Event发送Poster
 *
 */
final class HandlerPoster extends Handler {

    private final PendingPostQueue queue;
    private final int maxMillisInsideHandleMessage;
    private final EventCenter eventCenter;
    private boolean handlerActive;

    HandlerPoster(EventCenter eventCenter, Looper looper, int maxMillisInsideHandleMessage) {
        super(looper);
        this.eventCenter = eventCenter;
        this.maxMillisInsideHandleMessage = maxMillisInsideHandleMessage;
        queue = new PendingPostQueue();
    }

    /**
     * 将Event放入处理队列
     */
    void enqueue(Subscription subscription, Event event, EventCallback callback) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event, callback);
        synchronized (this) {
            queue.enqueue(pendingPost);
            // Only the first enqueue while idle sends a message; later ones are picked up by the
            // drain already pending.
            if (!handlerActive) {
                handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new RuntimeException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            handlerActive = false;
                            return;
                        }
                    }
                }
                eventCenter.invokeSubscriber(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // With a 10 ms budget, once 10 ms or more have passed after a delivery, a new
                // message is sent and this one returns, leaving the rest of the queue for it.
                if (timeInMethod >= maxMillisInsideHandleMessage) {
                    if (!sendMessage(obtainMessage())) {
                        throw new RuntimeException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // handlerActive stays true only when a new message was sent; after an exception it
            // becomes false, so the next enqueue restarts delivery.
            handlerActive = rescheduled;
        }
    }
}
