/** Stand-in for the identity-verification SDK's CameraConfigManager: the screen size, the preview size picked for it (the supported size closest in area), and the display rotation per device model. */
package com.alibaba.security.rp;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CameraConfigManager {
    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;
    private final Map<String, Integer> compatibleRotation = new HashMap<>();

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    public void initFromCameraParameters(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters == null ? null : parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            Camera.Size size = parameters == null ? null : parameters.getPreviewSize();
            cameraResolution = size == null ? new Point(screenResolution) : new Point(size.width, size.height);
            return;
        }
        long target = (long) screenResolution.x * screenResolution.y;
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs((long) size.width * size.height - target) < Math.abs((long) best.width * best.height - target)) {
                best = size;
            }
        }
        cameraResolution = new Point(best.width, best.height);
    }

    /** Applies the picked preview size and this model's rotation; safeMode leaves the rotation alone. */
    public void setDesiredCameraParameters(Camera camera, boolean safeMode) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null || cameraResolution == null) {
            return;
        }
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        camera.setParameters(parameters);
        if (!safeMode) {
            Integer rotation = compatibleRotation.get(Build.MODEL);
            camera.setDisplayOrientation(rotation == null ? 90 : rotation);
        }
    }

    public Point getScreenResolution() { return screenResolution; }

    public Point getCameraResolution() { return cameraResolution; }

    /** Display rotations by device model, for models whose camera is mounted differently. */
    public void setCompatibleRotation(Map<String, Integer> rotate) {
        compatibleRotation.clear();
        if (rotate != null) {
            compatibleRotation.putAll(rotate);
        }
    }
}
