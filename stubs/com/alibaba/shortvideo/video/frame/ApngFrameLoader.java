package com.alibaba.shortvideo.video.frame;

import java.io.File;

/**
 * Stand-in for the short-video engine's ApngFrameLoader: it would encode a stretch of a video as an
 * animated PNG; there is no encoder here, so every request starts and then fails.
 */
public class ApngFrameLoader {
    /** Hears the encoding start, its results, its end or its failure. */
    public interface OnFrameListener {
        void onStartFormat();

        void onSuccess(String savePath, int frameIndex);

        void onSuccess(String path);

        void onSuccess(File file);

        void onFinishFormat();

        void onError(Throwable e);
    }

    private ApngFrameLoader() {
    }

    public static void getFrameByTime(String videoPath, String outPath, int startMs, long durationMs,
            OnFrameListener listener) {
        listener.onStartFormat();
        listener.onError(new UnsupportedOperationException("no animated PNG encoder"));
    }
}
