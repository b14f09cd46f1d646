/*
 * Sets an opened camera's preview size, picture size, focus mode and display orientation for a
 * target size given at construction. prepareCamera picks both sizes through CameraUtil, sets the
 * first continuous focus mode the device lists as supported, and records whether it found one,
 * which isContinuousFocusSupported then reports.
 */
package com.talvario.designercontributionbase.camera;

import com.talvario.android.gallery.camera.CameraUtil;
import com.talvario.android.gallery.camera.BaseCamera;
import android.graphics.Point;
import android.hardware.Camera;

import com.talvario.log.DesignerLog;

public class RecordCamera extends BaseCamera {
    /**
     * Each instance keeps its own cap, set from its target in the constructor. 1920*1080
     * holds only until construction.
     */
    private int maxPixelCount = 1920 * 1080;
    private final Point targetSize;
    /**
     * Stays false until prepareCamera finds a continuous focus mode.
     */
    private boolean focusModeSet = false;

    public RecordCamera(Point target) {
        targetSize = target;
        // Example: a 1280x720 target gives a cap of 921600 pixels, passed to the preview size
        // search.
        maxPixelCount = targetSize.x * targetSize.y;
    }

    @Override
    protected boolean isContinuousFocusSupported() {
        return focusModeSet;
    }

    @Override
    protected boolean prepareCamera() {
        try {
            // Preview sizes get 160*160 and the target-based cap; picture sizes get 480*320 and a
            // fixed 1920*1080, whatever the target.
            Point bestPreviewSize = CameraUtil.findOptimalPreviewSize(
                    camera.getParameters().getSupportedPreviewSizes(),
                    camera.getParameters().getPreviewSize(), targetSize, 160*160, maxPixelCount);
            Point bestPictureSize = CameraUtil.findOptimalPreviewSize(
                    camera.getParameters().getSupportedPictureSizes(),
                    camera.getParameters().getPictureSize(), targetSize, 480*320, 1920*1080);

            // Only this copy of the parameters is changed and applied by setParameters below; the
            // earlier getParameters calls only read values.
            Camera.Parameters params = camera.getParameters();
            params.setPreviewSize(bestPreviewSize.x, bestPreviewSize.y);
            params.setPictureSize(bestPictureSize.x, bestPictureSize.y);
            DesignerLog.info("RecordCamera", String.format("find the best previse size = [%d,%d]", bestPreviewSize.x, bestPreviewSize.y));
            DesignerLog.info("RecordCamera", String.format("find the best picture size = [%d,%d]", bestPictureSize.x, bestPictureSize.y));

            // Continuous video is tried before continuous picture; null means neither is
            // supported, and the current focus mode is then left as is.
            String focusMode = CameraUtil.findFirstSupported(
                    camera.getParameters().getSupportedFocusModes(),
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            DesignerLog.info("RecordCamera", String.format("set camera focus mode = [%s]", focusMode));
            if (focusMode != null) {
                params.setFocusMode(focusMode);
            }

            focusModeSet = focusMode != null;

            camera.setDisplayOrientation(CameraUtil.getCameraOrientation());
            camera.setParameters(params);

            return true;
        } catch (Throwable e) {
            DesignerLog.error("prepareCamera", e.getMessage());
            return false;
        }
    }
}
