package com.evrinex.valrinor.util.multitouch;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns finger moves into gestures. The UI thread reports fingers (pointDown, pointMoved,
 * pointUp); the render thread calls analyse() to make events of what changed since its last call,
 * then sendEvents() to hand them to the receiver on its own thread. One finger moving drags; two
 * fingers pinch and rotate; a finger that goes up where it went down taps.
 */
public class TouchProcessor {
    /** How far (pixels) a finger may move and still tap. */
    public static final float TAP_SLOP = 10f;

    private static class Finger {
        float downX;
        float downY;
        float x;
        float y;
        float lastX;
        float lastY;
        boolean moved;
    }

    private final TouchReceiver mReceiver;
    private final SparseArray<Finger> mFingers = new SparseArray<>();
    private final List<TapEvent> mTaps = new ArrayList<>();
    private final List<Object> mEvents = new ArrayList<>();

    public TouchProcessor(TouchReceiver receiver) {
        mReceiver = receiver;
    }

    public synchronized void pointDown(float x, float y, int fingerId) {
        Finger f = new Finger();
        f.downX = f.x = f.lastX = x;
        f.downY = f.y = f.lastY = y;
        mFingers.put(fingerId, f);
    }

    public synchronized void pointMoved(float x, float y, int fingerId) {
        Finger f = mFingers.get(fingerId);
        if (f == null) {
            return;
        }
        f.x = x;
        f.y = y;
        if (Math.abs(x - f.downX) > TAP_SLOP || Math.abs(y - f.downY) > TAP_SLOP) {
            f.moved = true;
        }
    }

    public synchronized void pointUp(int fingerId) {
        Finger f = mFingers.get(fingerId);
        if (f == null) {
            return;
        }
        mFingers.remove(fingerId);
        if (!f.moved && mFingers.size() == 0) {
            mTaps.add(new TapEvent(f.x, f.y));
        }
    }

    /** Makes the events of the moves since the last call. */
    public synchronized void analyse() {
        mEvents.addAll(mTaps);
        mTaps.clear();
        if (mFingers.size() == 1) {
            Finger f = mFingers.valueAt(0);
            float dx = f.x - f.lastX;
            float dy = f.y - f.lastY;
            if (dx != 0 || dy != 0) {
                mEvents.add(new DragEvent(f.x, f.y, dx, dy));
            }
        } else if (mFingers.size() >= 2) {
            Finger a = mFingers.valueAt(0);
            Finger b = mFingers.valueAt(1);
            float lastDist = (float) Math.hypot(b.lastX - a.lastX, b.lastY - a.lastY);
            float dist = (float) Math.hypot(b.x - a.x, b.y - a.y);
            if (lastDist > 0 && dist != lastDist) {
                mEvents.add(new PinchEvent(dist / lastDist));
            }
            float lastAngle = (float) Math.atan2(b.lastY - a.lastY, b.lastX - a.lastX);
            float angle = (float) Math.atan2(b.y - a.y, b.x - a.x);
            float delta = angle - lastAngle;
            if (delta > Math.PI) {
                delta -= (float) (2 * Math.PI);
            } else if (delta < -Math.PI) {
                delta += (float) (2 * Math.PI);
            }
            if (delta != 0) {
                mEvents.add(new RotateEvent(delta));
            }
        }
        for (int i = 0; i < mFingers.size(); i++) {
            Finger f = mFingers.valueAt(i);
            f.lastX = f.x;
            f.lastY = f.y;
        }
    }

    /** Hands the events made by analyse() to the receiver, in order. */
    public void sendEvents() {
        List<Object> events;
        synchronized (this) {
            events = new ArrayList<>(mEvents);
            mEvents.clear();
        }
        for (Object e : events) {
            if (e instanceof DragEvent) {
                mReceiver.onDrag((DragEvent) e);
            } else if (e instanceof PinchEvent) {
                mReceiver.onPinch((PinchEvent) e);
            } else if (e instanceof RotateEvent) {
                mReceiver.onRotate((RotateEvent) e);
            } else if (e instanceof TapEvent) {
                mReceiver.onTap((TapEvent) e);
            }
        }
    }
}
