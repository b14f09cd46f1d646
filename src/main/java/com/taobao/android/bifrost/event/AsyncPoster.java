/*
 * Pairs a queue with the event center's executor. Each enqueue adds one pending post and submits
 * this runnable once, so each run polls exactly one post and passes it to invokeSubscriber.
 */
package com.taobao.android.bifrost.event;

/**
 * Delivers each event on its own run of the event center's executor, so deliveries may overlap.
 */
class AsyncPoster implements Runnable {

    private final PendingPostQueue queue;
    private final EventCenter eventCenter;

    AsyncPoster(EventCenter eventCenter) {
        this.eventCenter = eventCenter;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Event event, EventCallback callback) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event, callback);
        queue.enqueue(pendingPost);
        eventCenter.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        // Runs and enqueues are paired one to one, so an empty queue here is treated as a broken
        // state.
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        eventCenter.invokeSubscriber(pendingPost);
    }
}
