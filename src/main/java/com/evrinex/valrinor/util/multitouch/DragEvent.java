package com.evrinex.valrinor.util.multitouch;

/**
 * One finger moved: where it is now and how far it went since the last event.
 */
public class DragEvent {
    private final float x;
    private final float y;
    private final float dx;
    private final float dy;

    public DragEvent(float x, float y, float dx, float dy) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }
}
