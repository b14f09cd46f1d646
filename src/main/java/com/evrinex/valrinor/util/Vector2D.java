package com.evrinex.valrinor.util;

/**
 * A touch point or the vector between two touch points, in screen pixels.
 */
public class Vector2D {
    public float x;
    public float y;

    public Vector2D() {
    }

    public Vector2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2D(Vector2D other) {
        set(other);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Vector2D set(Vector2D other) {
        x = other.x;
        y = other.y;
        return this;
    }

    public float getLength() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /** The vector from b to a. */
    public static Vector2D subtract(Vector2D a, Vector2D b) {
        return new Vector2D(a.x - b.x, a.y - b.y);
    }

    /** The angle in radians that turns b onto a; positive counter-clockwise, in (-pi, pi]. */
    public static float getSignedAngleBetween(Vector2D a, Vector2D b) {
        return (float) (Math.atan2(a.y, a.x) - Math.atan2(b.y, b.x) + 3 * Math.PI) % (float) (2 * Math.PI) - (float) Math.PI;
    }
}
