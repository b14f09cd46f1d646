/*
 * Measures face-detection cost during a short window after start and reports it once to the
 * registered listeners. start activates collection and arms a 1500 ms timeout on a Handler.
 * FaceDetectWorker callbacks then add up the time between each onDetectBegin and its onDetectEnd.
 * The first begin cancels the timeout. The first begin at least 1000 ms after the slice opened
 * reports the totals, deactivates the collector and drops all listeners. If no begin arrives
 * within 1500 ms, the timeout reports an empty FaceCollectorInfo instead. In both cases listeners
 * are one-shot and start must be called again to collect more.
 */
package com.taobao.taopai.business.session;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.recoder.FaceDetectWorker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FaceDetectCollector implements Handler.Callback, FaceDetectWorker.StatisticsCallback {

    public static final int FACE_DETECT_TIMEOUT_WHAT = 110;
    public static final long FACE_DETECT_TIMEOUT = 1500;//用户进入页面后，人脸检测如果1500毫秒之内没有检测到人，则进行回调

    /**
     * Slice length in milliseconds; the totals are reported once a begin arrives at least this
     * long after the slice opened.
     */
    private long frameDetectSliceDuration = 1000;

    private long frameDetectSliceTimestamp;
    private long frameDetectStartTimestamp;
    private int frameDetectCounter;
    /**
     * Sum in milliseconds of begin-to-end times for the frames counted in frameDetectCounter.
     */
    private long frameDetectTimeAccu;

    private AtomicBoolean mActived = new AtomicBoolean(false);

    private List<OnFaceCollectorListener> mOnFaceCollectorListeners = new CopyOnWriteArrayList<>();
    /**
     * Set by a begin while active, so an end that arrives without a begin after activation is not
     * counted.
     */
    private AtomicBoolean mOnceDetectBegin = new AtomicBoolean(false);
    private boolean mIsInitSliceTimestamp = false;

    /**
     * A Handler built without a Looper binds to the current thread's Looper, so this collector
     * must be created on a thread that has one. The timeout message is delivered there.
     */
    private Handler mHandler = new Handler(this);

    public void start(OnFaceCollectorListener listener) {
        mActived.set(true);
        mOnFaceCollectorListeners.add(listener);
        // A second start while the timeout is pending only adds its listener; it does not restart
        // the 1500 ms timer.
        if (!mHandler.hasMessages(FACE_DETECT_TIMEOUT_WHAT)) {
            mHandler.sendEmptyMessageDelayed(FACE_DETECT_TIMEOUT_WHAT,FACE_DETECT_TIMEOUT);
        }
    }

    @Override
    public void onDetectBegin(long timeUS) {
        if (!mActived.get())  {
            mOnceDetectBegin.set(false);
            return;
        }

        mOnceDetectBegin.set(true);
        // The first detection means a result will come from the slice, so the no-face timeout is
        // no longer needed.
        mHandler.removeMessages(FACE_DETECT_TIMEOUT_WHAT);
        long timeMS = nowMillis();
        // The slice clock is set only on the first begin of a slice and is kept until the slice is
        // reported.
        if (!mIsInitSliceTimestamp) {
            mIsInitSliceTimestamp = true;
            frameDetectSliceTimestamp = timeMS;
        }
        frameDetectStartTimestamp = timeMS;
        // The slice end is checked on begins, not ends. For example, with a slice opened at 100
        // ms, a begin at 1150 ms gives elapsed 1050 and reports the frames ended so far.
        finishFrameDetectSlice(timeMS);
    }

    @Override
    public void onDetectEnd(long timeUS) {
        if (!mActived.get() || !mOnceDetectBegin.get()) return;
        long timeMS = nowMillis();
        // Measured from the most recent begin, so each counted frame adds its own detection time.
        long timeDiff = timeMS - frameDetectStartTimestamp;
        frameDetectCounter++;
        frameDetectTimeAccu += timeDiff;
    }

    private static long nowMillis() {
        return SystemClock.uptimeMillis();
    }

    private void finishFrameDetectSlice(long timeMS) {
        long elapsed = timeMS - frameDetectSliceTimestamp;
        if (elapsed >= frameDetectSliceDuration) {
            onFrameDetectBatchEnd(elapsed);
            // Clearing these readies a new slice for the next start.
            mIsInitSliceTimestamp = false;
            frameDetectTimeAccu = 0;
            frameDetectCounter = 0;
        }
    }

    private void onFrameDetectBatchEnd(long elapsed) {
        double slice = (double) elapsed / 1000.0;

        double time = frameDetectTimeAccu;
        int count = frameDetectCounter;

        // Deactivated before notifying, so later worker callbacks are ignored until start is
        // called again.
        mActived.set(false);
        //回调检测的时间和人脸的个数
        FaceCollectorInfo faceInfo = new FaceCollectorInfo(time, count);
        for (OnFaceCollectorListener listener : mOnFaceCollectorListeners) {
            listener.onCollectorComplete(faceInfo);
        }
        mOnFaceCollectorListeners.clear();

        Log.d("FaceDetectCollector", "time = " + time + "   count = " + count);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case FACE_DETECT_TIMEOUT_WHAT:
                // The timeout result uses the no-argument FaceCollectorInfo, so time and count are
                // both zero.
                mActived.set(false);
                //如果1.5s没有检测到人脸
                for (OnFaceCollectorListener listener : mOnFaceCollectorListeners) {
                    listener.onCollectorComplete(new FaceCollectorInfo());
                }
                mOnFaceCollectorListeners.clear();
                break;

        }
        // Returning false lets the Handler run its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }

    public interface OnFaceCollectorListener {
        void onCollectorComplete(FaceCollectorInfo info);
    }

    /**
     * time is the summed detection time in milliseconds and count is the frames measured; both
     * stay zero when no face detection ran.
     */
    public static class FaceCollectorInfo {
        public FaceCollectorInfo() {
        }

        public FaceCollectorInfo(double time, int count) {
            this.time = time;
            this.count = count;
        }

        public double time;
        public int count;
    }
}
