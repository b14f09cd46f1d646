package com.taobao.tixel.dom.v1;

/** Stand-in for the video document model's EffectTrack: one special effect (by id) over a time range, in seconds. */
public class EffectTrack {
    private int effect;
    private float inPoint;
    private float outPoint;

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public int getEffect() {
        return effect;
    }

    public void setInPoint(float inPoint) {
        this.inPoint = inPoint;
    }

    public float getInPoint() {
        return inPoint;
    }

    public void setOutPoint(float outPoint) {
        this.outPoint = outPoint;
    }

    public float getOutPoint() {
        return outPoint;
    }
}
