package com.taobao.taopai.business.util;

import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for the video editor's page performance statistics: times how long a page stays in the
 * foreground between start and stop, and notes the video size; there is no statistics server, so
 * each stop logs the result under the page name.
 */
public class StatisticsCollector implements com.taobao.taopai.tracking.CompositorStatistics,
        com.taobao.taopai.recoder.FaceDetectWorker.StatisticsCallback {
    private final String page;
    private long startedAt = -1;
    private int width;
    private int height;
    private int rotation;
    private int frames;
    private int detections;

    public StatisticsCollector(String page) {
        this.page = page;
    }

    public void setVideoSize(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0) {
            return;
        }
        long shown = SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        Log.i("StatisticsCollector", page + ": " + shown + " ms, video " + width + "x" + height + " rotated " + rotation);
    }

    /** Counts the frames composed while the page is shown. */
    @Override
    public void onBeginFrame() {
    }

    @Override
    public void onEndFrame() {
        frames++;
    }

    @Override
    public void onRenderProgress(int stage) {
    }

    public int getFrameCount() {
        return frames;
    }

    /** Counts the face detections run while the page is shown. */
    @Override
    public void onDetectBegin(long timestamp) {
    }

    @Override
    public void onDetectEnd(long timestamp) {
        detections++;
    }

    public int getDetectionCount() {
        return detections;
    }
}
