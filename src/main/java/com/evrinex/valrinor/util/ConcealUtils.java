/*
 * Converts points between image coordinates and the coordinates of a view that shows the image
 * scaled to fit and centered: the tighter axis sets the scale and the other axis gets equal
 * margins. transformTouchPoint maps image to view, and transformPatchPoint maps view back to
 * image.
 */
package com.evrinex.valrinor.util;

import android.graphics.PointF;

import java.util.ArrayList;

public class ConcealUtils {

    public static PointF transformTouchPoint(PointF touchPoint, float touchViewWidth,
            float touchViewHeight, float imageWidth, float imageHeight) {

        PointF result = new PointF();

        float imageViewRatio = touchViewWidth / touchViewHeight;
        float imageRatio = imageWidth / imageHeight;
        float offsetX = 0;
        float offsetY = 0;
        float scale = 1;

        // Example: a 200x100 view and a 100x100 image give ratios 2 and 1, so scale is 1 and
        // offsetX is 50, and image point (10,20) becomes (60,20).
        if (imageViewRatio > imageRatio) {
            scale = touchViewHeight / imageHeight;
            offsetX = (touchViewWidth - (imageWidth * scale)) / 2;

        }
        else {
            scale = touchViewWidth / imageWidth;
            offsetY = (touchViewHeight - (imageHeight * scale)) / 2;
        }

        // The int casts truncate toward zero, so results are whole numbers even though PointF
        // holds floats.
        result.x = (int) ((touchPoint.x * scale) + offsetX);
        result.y = (int) ((touchPoint.y * scale) + offsetY);

        return result;
    }

    public static PointF transformPatchPoint(PointF patchPoint, float patchViewWidth,
            float patchViewHeight, float imageWidth, float imageHeight) {

        PointF result = new PointF();

        float imageViewRatio = patchViewWidth / patchViewHeight;
        float imageRatio = imageWidth / imageHeight;
        float offsetX = 0;
        float offsetY = 0;
        float scale = 1;

        if (imageViewRatio > imageRatio) {

            scale = patchViewHeight / imageHeight;
            offsetX = (patchViewWidth - (imageWidth * scale)) / 2;

        }
        else {
            scale = patchViewWidth / imageWidth;
            offsetY = (patchViewHeight - (imageHeight * scale)) / 2;
        }

        // Inverse of transformTouchPoint: with the same 200x100 view and 100x100 image, view point
        // (60,20) maps back to (10,20).
        result.x = (int) ((patchPoint.x - offsetX) / scale);
        result.y = (int) ((patchPoint.y - offsetY) / scale);

        return result;
    }

    public static ArrayList<PointF> transformPatchCorners(ArrayList<PointF> corners, float patchViewWidth,
            float patchViewHeight, float imageWidth, float imageHeight) {

        ArrayList<PointF> result = new ArrayList<PointF>();
        for (PointF p : corners) {
            result.add(transformPatchPoint(p, patchViewWidth, patchViewHeight, imageWidth, imageHeight));
        }

        return result;
    }

    /**
     * Needs at least four points and prints only the first four; a shorter list throws
     * IndexOutOfBoundsException.
     */
    public static String printPatch(ArrayList<PointF> patch) {
        return "[(" + patch.get(0).x + "," + patch.get(0).y + "), (" + patch.get(1).x + "," + patch.get(1).y + ")"
                + ", (" + patch.get(2).x + "," + patch.get(2).y + "), (" + patch.get(3).x + "," + patch.get(3).y + ")]";
    }

}
