package com.taobao.android.bifrost.core;

/**
 * Helper class for creating pools of objects.
 */
public final class Pools {

    /**
     * Interface for managing a pool of objects.
     *
     * @param <T> The pooled type.
     */
    public static interface Pool<T> {

        /**
         * @return 如果添加成功，返回true。
         */
        public boolean put(T element);

        /**
         * @return True if this pool is full.
         */
        public boolean isFull();
    }

    /**
     * Simple (non-synchronized) pool of objects.
     *
     * @param <T> The pooled type.
     */
    private static class SimplePool<T> implements Pool<T> {
        /**
         * Slots 0 to mPoolSize-1 hold the pooled objects.
         */
        private final Object[] mPool;

        /**
         * Count of filled slots, never above mPool.length.
         */
        private int mPoolSize;

        /**
         * Creates a new instance.
         *
         * @param maxPoolSize The max pool size.
         * @throws IllegalArgumentException If the max pool size is not greater than zero.
         */
        public SimplePool(int maxPoolSize) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            mPool = new Object[maxPoolSize];
        }

        @Override
        public boolean put(T instance) {
            boolean success = false;
            // Objects are compared by identity, so an equal but distinct object can still be
            // added.
            if (!isInPool(instance)) {
                // When full, the object is dropped and put returns false.
                if (mPoolSize < mPool.length) {
                    mPool[mPoolSize] = instance;
                    mPoolSize++;
                    success = true;
                }
            }
            return success;
        }

        /**
         * Linear scan over the filled slots; cost grows with the pool size.
         */
        private boolean isInPool(T instance) {
            for (int i = 0; i < mPoolSize; i++) {
                if (mPool[i] == instance) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isFull() {
            return mPoolSize >= mPool.length;
        }
    }

    /**
     * Synchronized pool of objects.
     *
     * @param <T> The pooled type.
     */
    public static class SynchronizedPool<T> extends SimplePool<T> {
        /**
         * All access goes through this lock, so the duplicate check and the insert in put cannot
         * interleave with another put.
         */
        private final Object mLock = new Object();

        /**
         * Creates a new instance.
         *
         * @param maxPoolSize The max pool size.
         * @throws IllegalArgumentException If the max pool size is not greater than zero.
         */
        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public boolean put(T element) {
            synchronized (mLock) {
                return super.put(element);
            }
        }

        @Override
        public boolean isFull() {
            synchronized (mLock) {
                // The answer can be stale as soon as the lock is released.
                return super.isFull();
            }
        }
    }
}
