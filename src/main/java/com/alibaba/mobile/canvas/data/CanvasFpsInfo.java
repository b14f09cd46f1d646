/*
 * Measures frame rate by splitting a run of update() calls into regions and storing one fps value
 * per closed region. startIfNot() opens the first region, and update() runs once per frame to
 * count frames and roll regions over. stop() closes any open region and then fills the summary
 * fields through caculateResult().
 */
package com.alibaba.mobile.canvas.data;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

public class CanvasFpsInfo {

    /**
     * Compared with the gap between two consecutive update() calls, not with the region's total
     * length, so any pause longer than this closes the region.
     */
    public long regionInterval = 100L; // ms
    public long frameCountMax = 60L;
    public boolean hasStarted = false;
    public boolean hasBeginRegion = false;

    public List<Float> fpsList = new ArrayList<>();

    public long startTimestamp;
    public long lastTimestamp = 0L;
    public long currentFrameCount = 0L;

    public float minFps;
    public float maxFps;
    public float avgFps;
    public float lowFpsPercent; // [0 1]

    /**
     * Either counts a frame, or closes the region and opens a new one once more than frameCountMax
     * frames were counted or the last update was over regionInterval ago; the frame that triggers
     * the rollover is counted in neither region.
     */
    public void update() {
        final long timestamp = System.currentTimeMillis();
        if (lastTimestamp <= 0L) { // first frame update
            beginFpsRegion();
        } else if (
            (currentFrameCount > frameCountMax)
                || ((timestamp - lastTimestamp) > regionInterval)
        ) { // 达到最大帧数/超过区间时长
            // Set before endFpsRegion so the closed region's duration runs up to this update.
            lastTimestamp = timestamp;
            endFpsRegion();
            beginFpsRegion();
        } else {
            currentFrameCount++;
            lastTimestamp = timestamp;
        }
    }

    public void reset() {
        this.fpsList.clear();
        this.lastTimestamp = 0L;
        this.startTimestamp = 0L;
        this.currentFrameCount = 0L;
    }

    public final void beginFpsRegion() {
        this.hasBeginRegion = true;
        this.currentFrameCount = 0L;
        this.lastTimestamp = this.startTimestamp = System.currentTimeMillis();
    }

    public final void endFpsRegion() {
        final long deltaTime = this.lastTimestamp - this.startTimestamp;
        if (deltaTime > 0L) {
            // For example, 30 frames over 500 ms gives 30 * 1000 / 500 = 60 fps; regions with no
            // elapsed time are skipped, avoiding a division by zero.
            final float fps = ((float) this.currentFrameCount) * 1000.0F / ((float) deltaTime);
            this.fpsList.add(fps);
        }
        this.hasBeginRegion = false;
    }

    public void startIfNot() {
        if (hasStarted) {
            return;
        }
        hasStarted = true;
        beginFpsRegion();
    }

    public void stop() {
        if (!hasStarted) {
            return;
        }
        hasStarted = false;
        if (hasBeginRegion) {
            endFpsRegion();
        }
        caculateResult();
    }

    public List<Float> getFpsList() {
        return fpsList;
    }

    /**
     * With values 20, 40 and 50, min is 20, max 50, average about 36.7 and lowFpsPercent 1/3,
     * since only 20 is below 30 fps.
     */
    public void caculateResult() {
        float tmin = 2147483647.0F;
        float tmax = 0.0F;
        float tavg = 0.0F;
        float tlow = 0.0F;
        for (float fps: this.fpsList) {
            if (tmin > fps) {
                tmin = fps;
            }
            if (tmax < fps) {
                tmax = fps;
            }
            tavg += fps;
            if (fps < 30.0F) {
                ++tlow;
            }
        }

        // With no recorded regions, min keeps its large start value while max and average stay at
        // zero.
        if (fpsList.size() > 0) {
            tavg /= fpsList.size();
            tlow = tlow / fpsList.size();
        } else {
            tlow = 0.0F;
        }

        minFps = tmin;
        maxFps = tmax;
        avgFps = tavg;
        lowFpsPercent = tlow;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        return String.format("CanvasFpsInfo(#%s){avg=%f,min=%f,max=%f,low_percent=%f,fps count=%d}",
            String.valueOf(hashCode()),
            avgFps, minFps, maxFps, lowFpsPercent, fpsList.size());
    }
}
