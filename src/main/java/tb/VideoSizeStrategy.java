package tb;

import com.taobao.taopai.camera.CameraUtil;
import com.taobao.taopai.camera.VideoStrategy;

/**
 * Picks the camera's preview size: of the sizes the camera offers, the one whose height-to-width
 * ratio comes nearest the screen's, no longer than the limit on its long side; the larger one
 * where two are as near. The frame rate range is the camera's widest.
 */
public class VideoSizeStrategy implements VideoStrategy {

    private final int maxSize;
    private final float ratio;

    /** @param maxSize the longest side allowed; @param ratio the wanted long-to-short side ratio */
    public VideoSizeStrategy(int maxSize, float ratio) {
        this.maxSize = maxSize;
        this.ratio = ratio;
    }

    @Override
    public int[] getPreviewSize(int[][] supportedSizes) {
        return selectSize(supportedSizes, maxSize, ratio);
    }

    @Override
    public int[] getPreviewFrameRateRange(int[][] frameRateRange) {
        return CameraUtil.findBestFrameRateRange(30, frameRateRange);
    }

    /**
     * The size (width, height) nearest the ratio (long side over short side) among those whose
     * long side is at most maxSize; null when there is none.
     */
    public static int[] selectSize(int[][] sizes, int maxSize, float ratio) {
        if (sizes == null) {
            return null;
        }
        int[] best = null;
        float bestDiff = Float.MAX_VALUE;
        for (int[] size : sizes) {
            int longSide = Math.max(size[0], size[1]);
            int shortSide = Math.min(size[0], size[1]);
            if (shortSide <= 0 || longSide > maxSize) {
                continue;
            }
            float diff = Math.abs((float) longSide / shortSide - ratio);
            if (best == null || diff < bestDiff - 1e-4f
                    || (Math.abs(diff - bestDiff) <= 1e-4f && longSide > Math.max(best[0], best[1]))) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
