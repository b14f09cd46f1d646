/*
 * Keeps at most one drain task on the executor. enqueue adds the post but submits this runnable
 * only while executorRunning is false. run then takes posts in order until the queue has stayed
 * empty for a second. The flag is set, and cleared together with the final empty check, under the
 * poster's lock. So a post enqueued while a run is ending is either taken by the closing poll or
 * starts a new run.
 */
package com.taobao.android.bifrost.event;

import android.util.Log;

/**
 * Delivers events on one background thread of the event center's executor, in the order posted.
 */
final class BackgroundPoster implements Runnable {

    private final PendingPostQueue queue;
    private final EventCenter eventCenter;

    private volatile boolean executorRunning;

    BackgroundPoster(EventCenter eventCenter) {
        this.eventCenter = eventCenter;
        queue = new PendingPostQueue();
    }

    void enqueue(Subscription subscription, Event event, EventCallback callback) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event, callback);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!executorRunning) {
                executorRunning = true;
                eventCenter.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    // Waits up to 1000 ms, so the thread lingers briefly instead of ending at the
                    // first empty moment.
                    PendingPost pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                executorRunning = false;
                                return;
                            }
                        }
                    }
                    eventCenter.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                // An interrupt ends this run; posts still queued wait for the next enqueue to
                // start another.
                Log.w(EventCenter.TAG, Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            // Cleared on every exit, including an interrupt, so the next enqueue submits a fresh
            // run.
            executorRunning = false;
        }
    }
}
