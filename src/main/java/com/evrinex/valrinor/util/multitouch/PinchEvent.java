package com.evrinex.valrinor.util.multitouch;

/**
 * Two fingers moved apart or together: the factor their distance changed by since the last event.
 */
public class PinchEvent {
    private final float scale;

    public PinchEvent(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
