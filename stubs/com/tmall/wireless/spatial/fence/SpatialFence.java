/**
 * Stand-in for the spatial-fence SDK's SpatialFence: a named fence of one type, its state, the
 * lock that serializes starting and stopping it, and the observer it tells (an observer set is
 * told the fence was added; one replaced or cleared, that it was removed).
 */
package com.tmall.wireless.spatial.fence;

import java.util.concurrent.locks.ReentrantLock;

public abstract class SpatialFence {
    public enum Type {
        NEARFIELD_FENCE, GEO_FENCE
    }

    public enum State {
        STOPPED, OUTSIDE, INSIDE
    }

    public final String name;
    public final ReentrantLock lock = new ReentrantLock();
    private volatile State state = State.STOPPED;
    private volatile SpatialFenceObserver observer;

    protected SpatialFence(String name) {
        this.name = name;
    }

    public abstract Type getType();

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public SpatialFenceObserver getObserver() {
        return observer;
    }

    public void setObserver(SpatialFenceObserver observer) {
        SpatialFenceObserver old = this.observer;
        this.observer = observer;
        if (old != null && old != observer) {
            old.onFenceRemoved(this);
        }
        if (observer != null && old != observer) {
            observer.onFenceAdded(this);
        }
    }
}
