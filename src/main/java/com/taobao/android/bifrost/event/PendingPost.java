package com.taobao.android.bifrost.event;

import java.util.ArrayList;
import java.util.List;

/**
 * One queued delivery: the event, the subscription it goes to and the callback told of the result.
 * Released posts are kept in a small pool and handed out again.
 */
final class PendingPost {
    private final static List<PendingPost> pendingPostPool = new ArrayList<PendingPost>();

    Event event;
    Subscription subscription;
    EventCallback callback;
    PendingPost next;

    private PendingPost(Subscription subscription, Event event, EventCallback callback) {
        this.subscription = subscription;
        this.event = event;
        this.callback = callback;
    }

    static PendingPost obtainPendingPost(Subscription subscription, Event event, EventCallback callback) {
        synchronized (pendingPostPool) {
            int size = pendingPostPool.size();
            if (size > 0) {
                PendingPost pendingPost = pendingPostPool.remove(size - 1);
                pendingPost.subscription = subscription;
                pendingPost.event = event;
                pendingPost.callback = callback;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(subscription, event, callback);
    }

    static void releasePendingPost(PendingPost pendingPost) {
        pendingPost.event = null;
        pendingPost.subscription = null;
        pendingPost.callback = null;
        pendingPost.next = null;
        synchronized (pendingPostPool) {
            // The pool stays bounded so a burst of posts does not pin memory.
            if (pendingPostPool.size() < 10000) {
                pendingPostPool.add(pendingPost);
            }
        }
    }
}
