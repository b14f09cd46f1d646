/** Stand-in for the jPCT 3D engine's SimpleVector: a 3D vector with the engine's vector arithmetic (plain math, no engine). */
package com.threed.jpct;

import java.io.Serializable;

/**
 * Methods without a result (add, sub, scalarMul, the rotations, matMul) change this vector; calc
 * methods and normalize return new ones.
 */
public class SimpleVector implements Serializable {
    public float x;
    public float y;
    public float z;

    public SimpleVector() {
    }

    public SimpleVector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public SimpleVector(double x, double y, double z) {
        this((float) x, (float) y, (float) z);
    }

    public SimpleVector(float[] xyz) {
        this(xyz[0], xyz[1], xyz[2]);
    }

    public SimpleVector(SimpleVector other) {
        this(other.x, other.y, other.z);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(SimpleVector other) {
        set(other.x, other.y, other.z);
    }

    public void add(SimpleVector v) {
        x += v.x;
        y += v.y;
        z += v.z;
    }

    public void sub(SimpleVector v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
    }

    public SimpleVector calcAdd(SimpleVector v) {
        return new SimpleVector(x + v.x, y + v.y, z + v.z);
    }

    public SimpleVector calcSub(SimpleVector v) {
        return new SimpleVector(x - v.x, y - v.y, z - v.z);
    }

    public void scalarMul(float f) {
        x *= f;
        y *= f;
        z *= f;
    }

    public float calcDot(SimpleVector v) {
        return x * v.x + y * v.y + z * v.z;
    }

    public SimpleVector calcCross(SimpleVector v) {
        return new SimpleVector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /** A unit vector of the same direction; the zero vector stays zero. */
    public SimpleVector normalize() {
        float len = length();
        return len == 0 ? new SimpleVector() : new SimpleVector(x / len, y / len, z / len);
    }

    public float distance(SimpleVector v) {
        return calcSub(v).length();
    }

    /** The angle between the two vectors, in radians. */
    public float calcAngle(SimpleVector v) {
        float lengths = length() * v.length();
        if (lengths == 0) {
            return 0;
        }
        double cos = Math.max(-1, Math.min(1, calcDot(v) / lengths));
        return (float) Math.acos(cos);
    }

    public void rotateX(float angle) {
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        float ny = y * c - z * s;
        z = y * s + z * c;
        y = ny;
    }

    public void rotateY(float angle) {
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        float nx = x * c + z * s;
        z = -x * s + z * c;
        x = nx;
    }

    public void rotateZ(float angle) {
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        float nx = x * c - y * s;
        y = x * s + y * c;
        x = nx;
    }

    /** This vector (as a row, w = 1) times the matrix. */
    public void matMul(Matrix m) {
        // Entries 12 to 14 act as the translation; the product's w is not computed, so nothing
        // divides by it.
        float[] d = m.getDump();
        float nx = x * d[0] + y * d[4] + z * d[8] + d[12];
        float ny = x * d[1] + y * d[5] + z * d[9] + d[13];
        float nz = x * d[2] + y * d[6] + z * d[10] + d[14];
        set(nx, ny, nz);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}
