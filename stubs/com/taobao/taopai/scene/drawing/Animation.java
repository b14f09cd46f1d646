package com.taobao.taopai.scene.drawing;

/**
 * Stand-in for the video engine's drawing animation: the animated property (key) and its keyframes,
 * time[i] paired with value[i].
 */
public abstract class Animation {
    public String key;

    public float[] time;

    public float[] value;

    public abstract <R> R accept(AnimationVisitor<R> visitor);
}
