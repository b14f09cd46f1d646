package com.alibaba.t3d;

/** Stand-in for the 3D engine's rotation quaternion. */
public class Quaternion {
    public final float x, y, z, w;

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
