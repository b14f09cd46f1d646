package com.evrinex.valrinor.util.multitouch;

/**
 * A finger touched and left without moving.
 */
public class TapEvent {
    private final float x;
    private final float y;

    public TapEvent(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
