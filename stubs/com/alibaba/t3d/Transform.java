package com.alibaba.t3d;

/** Stand-in for the 3D engine's transform: translation, rotation and scale. */
public class Transform {
    public final Vector3 translation;
    public final Quaternion rotation;
    public final Vector3 scale;

    public Transform(Vector3 translation, Quaternion rotation, Vector3 scale) {
        this.translation = translation;
        this.rotation = rotation;
        this.scale = scale;
    }
}
