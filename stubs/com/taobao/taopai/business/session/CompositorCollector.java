package com.taobao.taopai.business.session;

import android.os.SystemClock;

import com.taobao.taopai.tracking.CompositorStatistics;
import com.taobao.taopai.tracking.FirstFrameRenderTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the video editor's compositor statistics collector. It times the first frame a
 * compositor draws with the tracker it is given, and, once started, measures one second of frames
 * (whole frame, sticker/beautifier pass up to render stage 0, filter pass from stage 1 to stage 2)
 * and reports the totals once to the listeners waiting for them.
 */
public class CompositorCollector implements CompositorStatistics {
    private static final long SLICE_MS = 1000;

    public interface OnCompositorCollectorListener {
        void onCollectorComplete(CompositorInfo info);
    }

    /** Totals over frameCount frames, in milliseconds. A default instance means nothing was measured. */
    public static class CompositorInfo {
        public int frameCount;
        public double totalTime;
        public double stepFaceAndSticker;
        public double stepFilter;
    }

    private final List<OnCompositorCollectorListener> listeners = new CopyOnWriteArrayList<>();
    private FirstFrameRenderTracker frameRenderTracker;
    private boolean firstFrameStarted;
    private boolean firstFrameDone;

    private volatile boolean active;
    private long sliceStart = -1;
    private long frameStart;
    private long stage1At;
    private CompositorInfo info = new CompositorInfo();

    public void setFrameRenderTracker(FirstFrameRenderTracker tracker) {
        frameRenderTracker = tracker;
    }

    public void start(OnCompositorCollectorListener listener) {
        listeners.add(listener);
        active = true;
    }

    @Override
    public void onBeginFrame() {
        if (!firstFrameStarted && frameRenderTracker != null) {
            firstFrameStarted = true;
            frameRenderTracker.onStart();
        }
        frameStart = SystemClock.uptimeMillis();
        if (active && sliceStart < 0) {
            sliceStart = frameStart;
        }
    }

    @Override
    public void onRenderProgress(int stage) {
        if (!active) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (stage == 0) {
            info.stepFaceAndSticker += now - frameStart;
        } else if (stage == 1) {
            stage1At = now;
        } else if (stage == 2) {
            info.stepFilter += now - stage1At;
        }
    }

    @Override
    public void onEndFrame() {
        if (firstFrameStarted && !firstFrameDone && frameRenderTracker != null) {
            firstFrameDone = true;
            frameRenderTracker.onStop();
        }
        if (!active || sliceStart < 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        info.frameCount++;
        info.totalTime += now - frameStart;
        if (now - sliceStart >= SLICE_MS) {
            CompositorInfo done = info;
            info = new CompositorInfo();
            sliceStart = -1;
            active = false;
            for (OnCompositorCollectorListener listener : listeners) {
                listener.onCollectorComplete(done);
            }
            listeners.clear();
        }
    }
}
