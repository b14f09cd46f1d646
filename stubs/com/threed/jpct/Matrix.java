/** Stand-in for the jPCT 3D engine's Matrix: a 4x4 row-major transform with rotation, scaling and translation (plain math, no engine). */
package com.threed.jpct;

import java.io.Serializable;

public class Matrix implements Serializable {
    private float[] m = new float[16];

    public Matrix() {
        setIdentity();
    }

    public Matrix(Matrix other) {
        setTo(other);
    }

    public void setIdentity() {
        m = new float[16];
        m[0] = m[5] = m[10] = m[15] = 1;
    }

    public void setTo(Matrix other) {
        m = other.getDump();
    }

    public float[] getDump() {
        return m.clone();
    }

    public void setDump(float[] dump) {
        m = dump.clone();
    }

    public float get(int row, int col) {
        return m[row * 4 + col];
    }

    public void set(int row, int col, float value) {
        m[row * 4 + col] = value;
    }

    public void setRow(int row, float a, float b, float c, float d) {
        set(row, 0, a);
        set(row, 1, b);
        set(row, 2, c);
        set(row, 3, d);
    }

    /** this = this * other. */
    public void matMul(Matrix other) {
        float[] o = other.m;
        float[] r = new float[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                float s = 0;
                for (int k = 0; k < 4; k++) {
                    s += m[i * 4 + k] * o[k * 4 + j];
                }
                r[i * 4 + j] = s;
            }
        }
        m = r;
    }

    public Matrix cloneMatrix() {
        return new Matrix(this);
    }

    public Matrix transpose() {
        Matrix t = new Matrix();
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                t.set(i, j, get(j, i));
            }
        }
        return t;
    }

    public void rotateX(float angle) {
        Matrix r = new Matrix();
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        r.set(1, 1, c);
        r.set(1, 2, s);
        r.set(2, 1, -s);
        r.set(2, 2, c);
        matMul(r);
    }

    public void rotateY(float angle) {
        Matrix r = new Matrix();
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        r.set(0, 0, c);
        r.set(0, 2, -s);
        r.set(2, 0, s);
        r.set(2, 2, c);
        matMul(r);
    }

    public void rotateZ(float angle) {
        Matrix r = new Matrix();
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        r.set(0, 0, c);
        r.set(0, 1, s);
        r.set(1, 0, -s);
        r.set(1, 1, c);
        matMul(r);
    }

    /** Scales the rotation part (the upper 3x3). */
    public void scalarMul(float f) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                m[i * 4 + j] *= f;
            }
        }
    }

    public void translate(SimpleVector v) {
        translate(v.x, v.y, v.z);
    }

    public void translate(float x, float y, float z) {
        m[12] += x;
        m[13] += y;
        m[14] += z;
    }

    /** Makes this the rotation whose z axis is dir and whose y axis is up. */
    public void setOrientation(SimpleVector dir, SimpleVector up) {
        SimpleVector z = dir.normalize();
        SimpleVector x = up.calcCross(z).normalize();
        SimpleVector y = z.calcCross(x);
        setIdentity();
        setRow(0, x.x, x.y, x.z, 0);
        setRow(1, y.x, y.y, y.z, 0);
        setRow(2, z.x, z.y, z.z, 0);
    }
}
