package com.talvario.android.gallery.utils;

import android.graphics.RectF;

/**
 * Util class to perform common operations on {@link RectF}s and coordinate arrays.
 */
public class RectUtils {

    /**
     * Gets the coordinates of the center of {@code rect}.
     *
     * @param rect a source rectangle
     * @return x/y coordinates of the center of the rectangle
     */
    public static float[] centerOf(RectF rect) {
        return new float[]{rect.centerX(), rect.centerY()};
    }

    /**
     * Gets the coordinates of the {@code rect}'s corners in the order top-left, top-right,
     * bottom-right, bottom-left. Each corner is given by its x/y coordinate pair.
     *
     * @param rect a source rectangle
     * @return x/y coordinates of {@code rect}'s corners
     */
    public static float[] cornersOf(RectF rect) {
        return new float[]{
                rect.left, rect.top,
                rect.right, rect.top,
                rect.right, rect.bottom,
                rect.left, rect.bottom};
    }

    /**
     * Calculates the lengths of the first two segments of a set of coordinates
     *
     * @param coords  The coordinates consisting in a point's x/y pair.
     * @return The array of lengths for the first two {@code coords} segments.
     */
    public static float[] segmentLengths(float[] coords) {
        // Needs at least six values, read as three x/y points; side a runs point 0 to point 1 and
        // side b point 1 to point 2. For cornersOf of (0,0)-(4,3) this gives {4, 3}, the width
        // then the height.
        double xa = (coords[0] - coords[2]);
        double ya = (coords[1] - coords[3]);
        float aSide = (float) Math.sqrt(Math.pow(xa, 2) + Math.pow(ya, 2));

        double xb = (coords[2] - coords[4]);
        double yb = (coords[3] - coords[5]);
        float bSide = (float) Math.sqrt(Math.pow(xb, 2) + Math.pow(yb, 2));

        return new float[]{aSide, bSide};
    }

    /**
     * Gets a {@link RectF} that wraps the given coordinates.
     *
     * @param coords coordinates to calculate bounds for
     * @return rectangle that wraps all of the points
     */
    public static RectF boundsOf(float[] coords) {
        // Edges start inverted at the infinities so the first point sets all four of them.
        RectF bounds = new RectF(
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Steps over x/y pairs, and a trailing odd value is ignored. Each coordinate is rounded to
        // one decimal, e.g. 10.26 becomes 10.3.
        for (int i = 1; i < coords.length; i = i + 2) {
            // Round a little to account for errors up to threshold
            float x = Math.round(coords[i - 1] * 10) / (float) 10;
            float y = Math.round(coords[i] * 10) / (float) 10;
            bounds.left = Math.min(x, bounds.left);
            bounds.top = Math.min(y, bounds.top);
            bounds.right = Math.max(x, bounds.right);
            bounds.bottom = Math.max(y, bounds.bottom);
        }
        // With no points, left stays +inf and right -inf; sort swaps them to -inf and +inf, and
        // the same for top and bottom.
        bounds.sort();
        return bounds;
    }
}
