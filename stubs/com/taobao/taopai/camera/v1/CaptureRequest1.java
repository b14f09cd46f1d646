package com.taobao.taopai.camera.v1;

/**
 * Stand-in for the video SDK's android.hardware.Camera request: the settings one session applies
 * to the device (codes as in CameraCharacteristics1).
 */
public class CaptureRequest1 {
    final int flashMode;
    final int zoom;
    final int focusMode;
    final boolean recordingHint;
    final int[] previewSize;
    final int displayOrientation;
    final int[] previewFrameRateRange;

    private CaptureRequest1(Builder b) {
        flashMode = b.flashMode;
        zoom = b.zoom;
        focusMode = b.focusMode;
        recordingHint = b.recordingHint;
        previewSize = b.previewSize;
        displayOrientation = b.displayOrientation;
        previewFrameRateRange = b.previewFrameRateRange;
    }

    public static class Builder {
        private int flashMode;
        private int zoom;
        private int focusMode;
        private boolean recordingHint;
        private int[] previewSize;
        private int displayOrientation;
        private int[] previewFrameRateRange;

        Builder(CameraCharacteristics1 chara) {
            previewSize = chara.defaultPreviewSize != null ? chara.defaultPreviewSize : new int[]{0, 0};
            focusMode = 0;
            for (int mode : chara.supportedFocusModeList) {
                if (mode == 3) {
                    focusMode = 3;
                    break;
                }
                if (mode == 1) {
                    focusMode = 1;
                }
            }
        }

        public void setFlashMode(int mode) {
            flashMode = mode;
        }

        public int getFlashMode() {
            return flashMode;
        }

        public void setZoom(int zoom) {
            this.zoom = zoom;
        }

        public int getZoom() {
            return zoom;
        }

        public int getFocusMode() {
            return focusMode;
        }

        public void setRecordingHint(boolean hint) {
            recordingHint = hint;
        }

        public void setPreviewSize(int[] size) {
            previewSize = size;
        }

        public int[] getPreviewSize() {
            return previewSize;
        }

        public void setDisplayOrientation(int degrees) {
            displayOrientation = degrees;
        }

        public void setPreviewFrameRateRange(int[] range) {
            previewFrameRateRange = range;
        }

        public CaptureRequest1 build() {
            return new CaptureRequest1(this);
        }
    }
}
