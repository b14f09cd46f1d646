/*
 * Sets up a camera for code scanning. It picks a preview size from the supported sizes, the
 * current size and the screen size, within fixed pixel-count bounds. It then chooses a continuous
 * focus mode if one is supported and applies the display orientation. Whether a focus mode was
 * found decides if BaseCamera runs its manual two-second autofocus loop.
 */
package com.taobao.taopai.business.pose.barcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

public class ScancodeCamera extends BaseCamera {
    private Context mContext;

    private boolean mSupportAutoFocus = false;

    public ScancodeCamera(Context context) {
        mContext = context;
    }

    @Override
    protected boolean prepareCamera() {
        try {
            // The bounds are passed as pixel counts: 320 × 480 = 153,600 and 1280 × 800 =
            // 1,024,000.
            Point bestSize = CameraUtil.findBestSettingPointSizeValue(
                    mCamera.getParameters().getSupportedPreviewSizes()
                    , mCamera.getParameters().getPreviewSize()
                    , CameraUtil.getScreenSize(mContext)
                    , 320 * 480, 1280 * 800);
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(bestSize.x, bestSize.y);
            Log.i("ScancodeCamera", String.format("find the best previse size = [%d,%d]", bestSize.x, bestSize.y));
            String focusMode = CameraUtil.findSupportedValue(
                    mCamera.getParameters().getSupportedFocusModes()
                    , Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    , Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            Log.i("ScancodeCamera", String.format("set camera focus mode = [%s]", focusMode));
            // A null result means neither continuous mode matched, so the camera keeps its default
            // focus mode.
            if (focusMode != null) {
                parameters.setFocusMode(focusMode);
            }
            // A true value here makes autoFocusSupported skip the manual focus loop in
            // startPreview.
            mSupportAutoFocus = focusMode != null;
            mCamera.setDisplayOrientation(CameraUtil.getCameraDisplayOrientation());
            // The collected settings are applied in one call, and only after the orientation is
            // set.
            mCamera.setParameters(parameters);
            return true;
        } catch (Throwable t) {

        }
        // Any exception while preparing ends here, so initCamera reports onInitFailed.
        return false;
    }

    @Override
    protected boolean autoFocusSupported() {
        return mSupportAutoFocus;
    }

}
