/*
 * All three methods lock the queue itself, so producer and polling threads can share it. enqueue
 * links the post after tail and wakes any thread in the timed poll; poll unlinks from head.
 */
package com.taobao.android.bifrost.event;

/**
 * First-in first-out queue of pending posts, linked through PendingPost.next.
 */
final class PendingPostQueue {
    private PendingPost head;
    private PendingPost tail;

    synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        if (tail != null) {
            tail.next = pendingPost;
            tail = pendingPost;
        } else if (head == null) {
            head = tail = pendingPost;
        } else {
            // Refusing here keeps head and tail either both null or both set.
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
    }

    synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            if (head == null) {
                tail = null;
            }
        }
        return pendingPost;
    }

    /**
     * Waits up to maxMillisToWait for a post when the queue is empty.
     */
    synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        if (head == null) {
            // A single wait: a wake-up or timeout falls through to the plain poll, which may still
            // return null.
            wait(maxMillisToWait);
        }
        return poll();
    }
}
