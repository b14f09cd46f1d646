package com.taobao.taopai.business.pose.barcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/** Stand-in for the video SDK's camera helper CameraUtil: picks preview sizes and supported modes from what the camera offers. */
public class CameraUtil {
    private CameraUtil() {
    }

    /** The height of the system status bar, from the system's dimension; 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The supported size within [minPixels, maxPixels] whose aspect ratio is closest to the
     * screen's (long side over short side); the current size when none fits.
     */
    public static Point findBestSettingPointSizeValue(List<Camera.Size> sizes, Camera.Size current, Point screen,
            int minPixels, int maxPixels) {
        float screenRatio = (float) Math.max(screen.x, screen.y) / Math.max(1, Math.min(screen.x, screen.y));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                int pixels = size.width * size.height;
                if (pixels < minPixels || pixels > maxPixels) {
                    continue;
                }
                float ratio = (float) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height));
                float diff = Math.abs(ratio - screenRatio);
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
        }
        if (best == null) {
            best = current;
        }
        return new Point(best.width, best.height);
    }

    /** The first wanted value that the camera supports, or null. */
    public static String findSupportedValue(List<String> supported, String... wanted) {
        if (supported != null) {
            for (String value : wanted) {
                if (supported.contains(value)) {
                    return value;
                }
            }
        }
        return null;
    }

    /** The back camera's preview rotation for a portrait screen. */
    public static int getCameraDisplayOrientation() {
        return 90;
    }
}
