/*
 * Static helpers for camera setup. They choose the preview size that best fits the screen shape
 * within a pixel-area range, pick the first supported value from a preference list, and give a
 * display orientation that is adjusted for specific device models.
 */
package com.talvario.android.gallery.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CameraUtil {
    public static Point getOptimalPreviewSize(List<Camera.Size> sizes, Camera.Size defaltSize, Point screenResolution, int minPictureArea, int maxPictureArea) {
        if (sizes == null) {
            return new Point(defaltSize.width, defaltSize.height);
        }
        List<Camera.Size> supportedPreviewSizes = new ArrayList<>(sizes);
        // Sorts the sizes largest pixel area first, so when two sizes have the same aspect
        // difference, the strict comparison below keeps the larger one.
        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                } else {
                    return bPixels > aPixels ? 1 : 0;
                }
            }
        });
        // The screen ratio is y over x, while each candidate is compared as its longer side over
        // its shorter side.
        float screenAspectRatio = (float) screenResolution.y / (float) screenResolution.x;
        float diff = Float.POSITIVE_INFINITY;
        Point bestSize = null;
        Iterator localIterator = supportedPreviewSizes.iterator();
        while (localIterator.hasNext()) {
            Camera.Size supportedPreviewSize = (Camera.Size) localIterator.next();
            int realWidth = supportedPreviewSize.width;
            int realHeight = supportedPreviewSize.height;
            int realPixels = realWidth * realHeight;
            if (realPixels >= minPictureArea && realPixels <= maxPictureArea) {
                boolean isCandidatePortrait = realWidth < realHeight;
                int maybeFlippedWidth = isCandidatePortrait ? realHeight : realWidth;
                int maybeFlippedHeight = isCandidatePortrait ? realWidth : realHeight;
                // A size whose long and short sides equal the screen's y and x is returned at
                // once, in the camera's own orientation.
                if (maybeFlippedWidth == screenResolution.y && maybeFlippedHeight == screenResolution.x) {
                    return new Point(realWidth, realHeight);
                }

                // Example: a screen with x=1080 and y=1920 gives 1.778, and a 1280x960 size gives
                // 1.333, a difference of about 0.444.
                float scaledDiff = Math.abs((float) maybeFlippedWidth / (float) maybeFlippedHeight - screenAspectRatio);
                if (scaledDiff < diff) {
                    diff = scaledDiff;
                    bestSize = new Point(realWidth, realHeight);
                }
            }
        }
        if (bestSize == null) {
            // Reached when no size falls inside the area range.
            return new Point(defaltSize.width, defaltSize.height);
        }
        return bestSize;
    }

    public static String chooseSupportedValue(Collection<String> values, String... preferredValues) {
        if (values != null && 0 < values.size()) {
            String[] candidates = preferredValues;
            int count = preferredValues.length;

            // The order of the preferred values decides the result, not the order of values; it
            // returns null when nothing matches or when values is null or empty.
            for (int index = 0; index < count; ++index) {
                String desiredValue = candidates[index];
                if (values.contains(desiredValue)) {
                    return desiredValue;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public static int getCameraOrientation() {
        int displayOrientation = 90;
        // Starts at 90; the first model check sets the value to 180, and the second adds 180 to
        // whatever value is set by then.
        if ((Build.MODEL.contains("M9") && Build.BRAND.contains("Meizu"))) {
            displayOrientation = 180;
        }
        if (Build.MODEL.toLowerCase(Locale.US).replace(" ", "").contains("nexus5x")) {
            displayOrientation += 180;
        }
        return displayOrientation;
    }
}
