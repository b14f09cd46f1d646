package com.taobao.taopai.camera;

/**
 * Camera video strategy.
 */
public interface VideoStrategy {
    /**
     * Choose preview size.
     *
     * @param supportedSizes supported preview frame sizes.
     */
    int[] getPreviewSize(int[][] supportedSizes);

    /**
     * Choose preview fps.
     *
     * @param frameRateRange supported preview frame rate ranges.
     */
    int[] getPreviewFrameRateRange(int[][] frameRateRange);
}
