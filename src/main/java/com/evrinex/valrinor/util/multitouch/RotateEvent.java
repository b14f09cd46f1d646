package com.evrinex.valrinor.util.multitouch;

/**
 * Two fingers turned: the angle (radians) the line between them turned since the last event.
 */
public class RotateEvent {
    private final float angle;

    public RotateEvent(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }
}
