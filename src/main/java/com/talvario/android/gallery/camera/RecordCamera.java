/*
 * Sets up a BaseCamera before use. prepareCamera picks the preview and picture sizes through
 * CameraUtil.getOptimalPreviewSize, chooses a continuous focus mode if one is offered and sets the
 * display orientation. It then applies all parameters in a single setParameters call. The focus
 * result is kept in a field that isContinuousFocusMode reports to the base class. Any exception is
 * logged and makes prepareCamera return false.
 */
package com.talvario.android.gallery.camera;

import android.graphics.Point;
import android.hardware.Camera;

import com.talvario.log.DesignerLog;

public class RecordCamera extends BaseCamera {
    /**
     * Each instance keeps its own; the constructor sets it to the screen area, e.g. 1080x2340
     * gives 2,527,200.
     */
    private int previewArea = 720 * 2880;
    private final Point screenSize;

    public RecordCamera(Point screenSize) {
        this.screenSize = screenSize;
        previewArea = screenSize.x * screenSize.y;
    }

    /**
     * Written only by prepareCamera; false until it runs and after a run where no continuous focus
     * mode was chosen.
     */
    private boolean focusModeSet = false;

    @Override
    protected boolean isContinuousFocusMode() {
        return focusModeSet;
    }

    /**
     * Camera preview and capture resolution selection
     */
    @Override
    protected boolean prepareCamera() {
        try {
            // 320*80 = 25,600 is passed with previewArea (the screen area) to the size picker; the
            // picture call below passes 153,600 and 1920*1080 = 2,073,600.
            int mMaxPreviewPixel = 320 * 80;
            Point previewSize = CameraUtil.getOptimalPreviewSize(
                    camera.getParameters().getSupportedPreviewSizes(),
                    camera.getParameters().getPreviewSize(),
                    screenSize, mMaxPreviewPixel, previewArea);
            int mMaxPicturePixel = (320 * 480);
            Point pictureSize = CameraUtil.getOptimalPreviewSize(
                    camera.getParameters().getSupportedPictureSizes(),
                    camera.getParameters().getPictureSize(),
                    screenSize, mMaxPicturePixel,
                    (1920 * 1080));
            // Sizes and focus mode go into this one Parameters object and reach the camera only
            // through setParameters at the end.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(previewSize.x, previewSize.y);
            parameters.setPictureSize(pictureSize.x, pictureSize.y);
            DesignerLog.info("RecordCamera", String.format("find the best previse size = [%d,%d]", previewSize.x, previewSize.y));
            DesignerLog.info("RecordCamera", String.format("find the best picture size = [%d,%d]", pictureSize.x, pictureSize.y));
            // The two continuous modes are the candidates; a null result leaves the camera's focus
            // mode unchanged and marks continuous focus as off.
            String focusMode = CameraUtil.chooseSupportedValue(
                    camera.getParameters().getSupportedFocusModes(),
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            DesignerLog.info("RecordCamera", String.format("set camera focus mode = [%s]", focusMode));
            if (null != focusMode) parameters.setFocusMode(focusMode);
            focusModeSet = null != focusMode;
            // The same CameraUtil orientation also drives the rotation applied to captured
            // pictures in PhotoRecordActivity.
            camera.setDisplayOrientation(CameraUtil.getCameraOrientation());
            camera.setParameters(parameters);
        } catch (Throwable thr) {
            DesignerLog.error("prepareCamera", thr.getMessage());
            return false;
        }
        return true;
    }
}
