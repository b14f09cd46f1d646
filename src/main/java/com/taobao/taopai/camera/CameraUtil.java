/*
 * Stateless helpers for preview geometry and format choice. The orientation routine gives the
 * rotation in degrees between sensor data and display, and the two matrix routines build a
 * preview-to-display transform and its inverse from it, mirroring when facing is 0. Frame-rate
 * ranges are scored against a target and the best one picked.
 */
package com.taobao.taopai.camera;

import android.graphics.Matrix;

import java.util.Arrays;
import java.util.Comparator;

public class CameraUtil {
    /**
     * Facing 0 takes the mirrored formula. Facing 0, sensor 270, display 0 gives (720 - 270 - 0) %
     * 360 = 90; another facing, sensor 90, display 90 gives (90 + 360 - 90) % 360 = 0.
     */
    public static int getDisplayOrientation(int sensorOrientation, int facing, int displayRotation) {
        int orientation;
        if (facing == 0) {
            orientation = (720 - sensorOrientation - displayRotation) % 360;
        } else {
            orientation = (sensorOrientation + 360 - displayRotation) % 360;
        }
        return orientation;
    }

    /**
     * Concatenate camera preview matrix to {@code matrix}.
     */
    public static void postConcatPreviewDisplayMatrix(Matrix matrix, int previewWidth, int previewHeight,
                                                      int sensorOrientation, int facing, int displayRotation) {
        float halfWidth = previewWidth / 2f;
        float halfHeight = previewHeight / 2f;
        int orientation = getDisplayOrientation(sensorOrientation, facing, displayRotation);

        matrix.postTranslate(-halfWidth, -halfHeight);
        if (facing == 0) {
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(orientation);
        switch (orientation) {
            case 90:
            case 270:
                // A 90 or 270 degree turn swaps the axes, so a 1280x720 preview centred at the
                // origin is shifted by (360, 640) to fill 0..720 by 0..1280.
                matrix.postTranslate(halfHeight, halfWidth);
                break;
            default:
                matrix.postTranslate(halfWidth, halfHeight);
        }
    }

    /**
     * Concatenate inverse of camera preview matrix (i.e. view matrix to camera matrix) to
     * {@code matrix}.
     *
     * @see #postConcatPreviewDisplayMatrix(Matrix, int, int, int, int, int)
     */
    public static void postConcatDisplayToPreviewDataMatrix(Matrix matrix, int previewWidth, int
                previewHeight, int sensorOrientation, int facing, int displayRotation) {
        float halfWidth = previewWidth / 2f;
        float halfHeight = previewHeight / 2f;
        int orientation = getDisplayOrientation(sensorOrientation, facing, displayRotation);

        // Undoes the display-side steps in reverse order; the mirror scale is its own inverse, so
        // the same scale is reapplied after the negative rotation.
        switch (orientation) {
            case 90:
            case 270:
                matrix.postTranslate(-halfHeight, -halfWidth);
                break;
            default:
                matrix.postTranslate(-halfWidth, -halfHeight);
        }
        matrix.postRotate(-orientation);
        if (facing == 0) {
            matrix.postScale(-1, 1);
        }
        matrix.postTranslate(halfWidth, halfHeight);
    }


    /**
     * Higher is better. For target 30000: [15000, 30000] gives 26250, [30000, 30000] gives 22500,
     * [30000, 60000] gives 7500, and [15000, 24000], which falls short, gives -12750.
     */
    public final static int scoreFrameRateRange2(final int target, final int[] range) {
        final int min = range[0];
        final int max = range[1];
        if (max >= target) {
            return (-min - max * 2 + target * 6) / 4;
        } else {
            return (min * 3 + max - target * 4) / 4;
        }
    };

    /**
     * Choose frame rate range closest to target.
     *
     * @param fps target frame rate in frames per second
     * @param fpsRanges supported frame rate ranges, scaled by 1000
     */
    public final static int[] findBestFrameRateRange(final int fps, int[][] fpsRanges) {
        // Only the outer array is cloned, so the caller's order is untouched; the sort is stable,
        // so equal scores keep input order, and an empty input throws at index 0.
        int[][] definedRanges = fpsRanges.clone();
        final int target = fps * 1000;
        Arrays.sort(definedRanges, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                final int a = scoreFrameRateRange2(target, lhs);
                final int b = scoreFrameRateRange2(target, rhs);
                return -(a - b);
            }
        });
        return definedRanges[0];
    }

    public static boolean find(int[] stringArr, int target) {
        boolean find = false;
        for (int str : stringArr) {
            if (str == target) {
                find = true;
                break;
            }
        }
        return find;
    }

    /**
     * Returns the first of targets, in argument order, found in stringArr, e.g. ({1, 3}, 2, 3, 4)
     * gives 3; if none is found the last target is returned anyway, so ({1}, 2, 4) gives 4, and
     * empty targets throws.
     */
    public static int findFirst(int[] stringArr, int ...targets) {
        for (int target : targets) {
            if (find(stringArr, target)){
                return target;
            }
        }
        //if not find , return last.
        return targets[targets.length - 1];
    }
}
