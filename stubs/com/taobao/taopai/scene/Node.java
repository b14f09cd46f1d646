package com.taobao.taopai.scene;

/** Stand-in for the video engine's scene Node: one node of an overlay scene, shown between its in and out times (seconds). */
public abstract class Node {
    public float in;
    public float out = Float.MAX_VALUE;

    /** Whether the node shows at time t (seconds). */
    public boolean isActive(float t) {
        return t >= in && t <= out;
    }

    /** Moves the node to time t (seconds). */
    public void setTime(float t) {
    }
}
