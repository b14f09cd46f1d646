package com.taobao.taopai.camera.v1;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.List;

/**
 * Stand-in for the video SDK's description of one android.hardware.Camera device, in the value
 * scheme of camera2: lensFacing 0 is the front lens and 1 the back one; flash modes 0 off, 1 auto,
 * 2 torch, 3 on, 4 red-eye; focus modes 0 fixed, 1 auto, 2 macro, 3 continuous video,
 * 4 continuous picture, 5 EDOF. Frame-rate ranges are in frames per second. The size and mode
 * lists are known once the device has been opened.
 */
public class CameraCharacteristics1 {
    public int lensFacing;
    public int sensorOrientation;
    public int[] supportedFlashModeList = new int[0];
    public int[] supportedFocusModeList = new int[0];
    public int[][] supportedPreviewSizeList = new int[0][];
    public int[][] supportedPreviewFrameRateRangeList = new int[0][];
    public int[] maxZoomList = new int[0];
    public boolean videoStabilizationSupported;
    public int defaultPreviewFormat = ImageFormat.NV21;
    /** The entry of supportedPreviewSizeList the device starts with. */
    int[] defaultPreviewSize;

    CameraCharacteristics1(Camera.CameraInfo info) {
        lensFacing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0 : 1;
        sensorOrientation = info.orientation;
    }

    void readParameters(Camera.Parameters p) {
        List<Camera.Size> sizes = p.getSupportedPreviewSizes();
        Camera.Size current = p.getPreviewSize();
        int n = sizes == null ? 0 : sizes.size();
        supportedPreviewSizeList = new int[n][];
        maxZoomList = new int[n];
        int maxZoom = p.isZoomSupported() ? p.getMaxZoom() : 0;
        for (int i = 0; i < n; i++) {
            Camera.Size s = sizes.get(i);
            supportedPreviewSizeList[i] = new int[]{s.width, s.height};
            maxZoomList[i] = maxZoom;
            if (current != null && current.width == s.width && current.height == s.height) {
                defaultPreviewSize = supportedPreviewSizeList[i];
            }
        }
        if (defaultPreviewSize == null && n > 0) {
            defaultPreviewSize = supportedPreviewSizeList[0];
        }
        List<int[]> ranges = p.getSupportedPreviewFpsRange();
        int m = ranges == null ? 0 : ranges.size();
        supportedPreviewFrameRateRangeList = new int[m][];
        for (int i = 0; i < m; i++) {
            int[] r = ranges.get(i);
            supportedPreviewFrameRateRangeList[i] = new int[]{r[0] / 1000, r[1] / 1000};
        }
        supportedFlashModeList = toCodes(p.getSupportedFlashModes(), FLASH_MODES);
        supportedFocusModeList = toCodes(p.getSupportedFocusModes(), FOCUS_MODES);
        videoStabilizationSupported = p.isVideoStabilizationSupported();
        defaultPreviewFormat = p.getPreviewFormat();
    }

    static final String[] FLASH_MODES = {
            Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_AUTO,
            Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_RED_EYE};

    static final String[] FOCUS_MODES = {
            Camera.Parameters.FOCUS_MODE_FIXED, Camera.Parameters.FOCUS_MODE_AUTO,
            Camera.Parameters.FOCUS_MODE_MACRO, Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, Camera.Parameters.FOCUS_MODE_EDOF};

    static String nameOf(String[] names, int code) {
        return code >= 0 && code < names.length ? names[code] : null;
    }

    private static int[] toCodes(List<String> modes, String[] names) {
        if (modes == null) {
            return new int[0];
        }
        int[] codes = new int[modes.size()];
        int k = 0;
        for (String mode : modes) {
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(mode)) {
                    codes[k++] = i;
                    break;
                }
            }
        }
        int[] out = new int[k];
        System.arraycopy(codes, 0, out, 0, k);
        return out;
    }
}
