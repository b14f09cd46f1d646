package com.taobao.taopai.ref;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the video engine's reference-counted holder: starts with one reference; the
 * recycler gets the value back when the last reference is released.
 */
public class AtomicRefCounted<T> {
    public interface Recycler<T> {
        void recycle(T value, AtomicRefCounted<T> ref);
    }

    private final T value;
    private final Recycler<T> recycler;
    private final AtomicInteger count = new AtomicInteger(1);

    public AtomicRefCounted(T value, Recycler<T> recycler) {
        this.value = value;
        this.recycler = recycler;
    }

    public T get() {
        return value;
    }

    public AtomicRefCounted<T> addRef() {
        if (count.getAndIncrement() <= 0) {
            throw new IllegalStateException("already released");
        }
        return this;
    }

    public void release() {
        int left = count.decrementAndGet();
        if (left == 0) {
            if (recycler != null) {
                recycler.recycle(value, this);
            }
        } else if (left < 0) {
            throw new IllegalStateException("released too often");
        }
    }
}
