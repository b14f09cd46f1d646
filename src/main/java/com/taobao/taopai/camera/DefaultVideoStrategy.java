/*
 * Picks a preview size from those the camera reports: the widest 16:9 size whose width does not
 * exceed the desired width. If there is none, it takes the size whose width is nearest the desired
 * width on either side. The frame-rate range is chosen by the shared utility, aiming at 30 fps.
 */
package com.taobao.taopai.camera;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class DefaultVideoStrategy implements VideoStrategy{

    private final int mDesiredWidth;
    private final float targetRatio;
    private int targetFrameRate = 30;

    public DefaultVideoStrategy(int desiredWidth) {
        targetRatio = 16f / 9f;
        mDesiredWidth = desiredWidth;
    }

    @Override
    public int[] getPreviewSize(int[][] supportsPreviewSizes) {
        return getClosestPreviewSize(supportsPreviewSizes);
    }

    @Override
    public int[] getPreviewFrameRateRange(int[][] supportsFrameRateRanges) {
        return CameraUtil.findBestFrameRateRange(targetFrameRate, supportsFrameRateRanges);
    }

    private static void compareByHeight(int[][] supportedSize) {
        Arrays.sort(supportedSize, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                return lhs[1] - rhs[1];
            }
        });
    }

    private static void compareByWidth(int[][] supportedSize) {
        Arrays.sort(supportedSize, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                return rhs[0] - lhs[0];
            }
        });
    }

    private int[] getClosestPreviewSize(int[][] supportedSizes) {
        int Dvalue = -1;

        // Only the outer array is copied, so the sorts reorder the copy and leave the caller's
        // array in its original order.
        supportedSizes = supportedSizes.clone();
        compareByWidth(supportedSizes);

        // With widths in descending order the gap to the desired width only grows, so every width
        // at or below it reaches the ratio test, largest first. For example, desired 1280 with
        // 1920x1080 and 1280x720 skips 1920 and returns 1280x720.
        for (int[] size : supportedSizes) {

            final int width = size[0];
            final int height = size[1];
            if (width > mDesiredWidth) continue;
            if (Math.abs(mDesiredWidth - width) != 0 && Dvalue != -1) {
                if (mDesiredWidth - width >= Dvalue) {
                    Dvalue = mDesiredWidth - width;
                } else {
                    continue;
                }
            } else {
                Dvalue = mDesiredWidth - width;
            }

            float ratio = (float) width / height;
            if (Float.compare(targetRatio, ratio) == 0) {
                return size;
            }
        }
        //preview can not found the target.
        compareByHeight(supportedSizes);
        // Ties in distance go to the first size in the list, which after the height sort is the
        // shortest. For example, desired 1000 with 1024x768 and 960x720 picks 1024x768 (gap 24
        // beats 40). An empty input makes Collections.min throw.
        return getClosestSupportedSize(supportedSizes);
    }

    private int[] getClosestSupportedSize(int[][] supportedSizes) {
        return Collections.min(Arrays.asList(supportedSizes), new Comparator<int[]>() {
            private int diff(int[] size) {
                return Math.abs(mDesiredWidth - size[0]);
            }

            @Override
            public int compare(int[] lhs, int[] rhs) {
                return diff(lhs) - diff(rhs);
            }
        });
    }
}
