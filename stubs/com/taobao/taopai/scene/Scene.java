package com.taobao.taopai.scene;

/** Stand-in for the video engine's Scene: an overlay of the given size, its node tree and its current time (seconds). */
public class Scene {
    public int width;
    public int height;
    public Node root;

    private float time;

    public void setTime(float t) {
        time = t;
        if (root != null) {
            root.setTime(t);
        }
    }

    public float getTime() {
        return time;
    }
}
