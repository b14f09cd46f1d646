/** Stand-in for Google ARCore's Pose: a translation and a rotation quaternion, with composition (plain math). */
package com.google.ar.core;

public class Pose {
    private final float[] t;
    private final float[] q;

    public Pose(float[] translation, float[] rotation) {
        t = translation.clone();
        q = rotation.clone();
    }

    public static Pose makeRotation(float x, float y, float z, float w) {
        return new Pose(new float[] {0, 0, 0}, new float[] {x, y, z, w});
    }

    public static Pose makeTranslation(float x, float y, float z) {
        return new Pose(new float[] {x, y, z}, new float[] {0, 0, 0, 1});
    }

    public float tx() {
        return t[0];
    }

    public float ty() {
        return t[1];
    }

    public float tz() {
        return t[2];
    }

    public float qx() {
        return q[0];
    }

    public float qy() {
        return q[1];
    }

    public float qz() {
        return q[2];
    }

    public float qw() {
        return q[3];
    }

    private static float[] mul(float[] a, float[] b) {
        return new float[] {
                a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
                a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
                a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
                a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2]};
    }

    /** The point p turned by this pose's rotation and moved by its translation. */
    public float[] transformPoint(float[] p) {
        float[] v = {p[0], p[1], p[2], 0};
        float[] conj = {-q[0], -q[1], -q[2], q[3]};
        float[] r = mul(mul(q, v), conj);
        return new float[] {r[0] + t[0], r[1] + t[1], r[2] + t[2]};
    }

    /** This pose followed by other (other applied in this pose's frame). */
    public Pose compose(Pose other) {
        return new Pose(transformPoint(other.t), mul(q, other.q));
    }
}
