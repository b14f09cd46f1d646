/*
 * Reports usability events for a session. functionStart stores a start time per action,
 * functionEnd reads it back to report elapsed seconds and the outcome, and commit sends a bare
 * action. Each event goes through commitInternal, which fills in session fields and zips four
 * Singles: the project's media track, a delayed performance sample, and face-detect and compositor
 * statistics. The face-detect and compositor statistics are only gathered when their flags are
 * set. Once all four have emitted, the combined model is serialized with fastjson, logged and sent
 * through TBS.Ext.commitEvent.
 */
package com.taobao.taopai.tracking;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.taobao.statistic.TBS;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.bean.tracker.Batteries;
import com.taobao.taopai.business.bean.tracker.Cpu;
import com.taobao.taopai.business.bean.tracker.Memory;
import com.taobao.taopai.business.bean.tracker.Performance;
import com.taobao.taopai.business.bean.tracker.Render;
import com.taobao.taopai.business.bean.tracker.SubRender;
import com.taobao.taopai.business.bean.tracker.TrackerModel;
import com.taobao.taopai.business.bean.tracker.Usability;
import com.taobao.taopai.business.session.CompositorCollector;
import com.taobao.taopai.business.session.FaceDetectCollector;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.logging.Log;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public class TixelMission {

    public final static String TAG = "TixelMission";

    private SessionClient mSessionClient;
    private MediaTrackCapturer mFunctionCapturer;
    private PerformanceCapturer mPerformanceCapturer;
    /**
     * Read each time commitInternal builds its Singles; while false, an empty info object replaces
     * the collector's result.
     */
    private boolean mNeedFaceCollector = false;
    private boolean mNeedCompositorCollector = false;
    /**
     * Keyed by action. A repeated functionStart overwrites the earlier time, and entries are never
     * removed.
     */
    private Map<String, Long> mStartTimeMap = new HashMap<>();
    /**
     * Static, so one adapter serves every instance; while it is null, deviceLevel is left unset.
     */
    public static IDeviceLevelAdapter mDeviceLevelAdapter;


    public TixelMission(SessionClient sessionClient) {
        mSessionClient = sessionClient;
        mFunctionCapturer = new MediaTrackCapturer(sessionClient.getProject());
        mPerformanceCapturer = new PerformanceCapturer(sessionClient);
    }

    public void setNeedFaceCollector(boolean needFaceCollector) {
        mNeedFaceCollector = needFaceCollector;
    }

    public void setNeedCompositorCollector(boolean needCompositorCollector) {
        mNeedCompositorCollector = needCompositorCollector;
    }

    public void functionStart(String action) {
        mStartTimeMap.put(action, SystemClock.elapsedRealtime());

        Usability usability = new Usability();
        usability.action = action;
        usability.status = "start";
        // The start is reported as its own record, with status start and no time.
        commitInternal(usability);
    }

    public void functionEnd(String action) {
        functionEnd(action, true, null);
    }

    public void functionEnd(String action, Map<String, Object> result) {
        functionEnd(action, true, null, result);
    }

    public void functionEnd(String action, boolean succeed, Error error) {
        functionEnd(action, succeed, error, null);
    }

    public void functionEnd(String action, boolean succeed, Error error, Map<String, Object> result) {
        // Without a matching functionStart the start falls back to 0, so the reported time covers
        // all of elapsedRealtime since boot.
        long start = mStartTimeMap.get(action)==null?0:mStartTimeMap.get(action);
        long elapsedTime = SystemClock.elapsedRealtime() - start;
        Usability usability = new Usability();
        usability.action = action;
        usability.status = succeed ? "succeed" : "failed";
        // Converts milliseconds to seconds as text, e.g. 1500 ms gives "1.5".
        usability.time = String.valueOf(elapsedTime * 1.0f / 1000);
        if (error != null) {
            usability.errorCode = String.valueOf(error.errorCode);
            usability.errorMessage = error.errorMsg;
        }
        if (result != null) {
            usability.result.putAll(result);
        }
        commitInternal(usability);
    }


    public void commit(String action){
        commit(action,null);
    }


    /**
     * Only action and time are set: status stays unset, and time may be null.
     */
    public void commit(String action,String time){
        Usability usability = new Usability();
        usability.action = action;
        usability.time = time;
        commitInternal(usability);
    }

    public static class Error {
        public int errorCode;
        public String errorMsg;

        public Error(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }
    }

    /**
     * synchronized covers only building the model and subscribing. The zip completes later, on
     * whichever thread emits last, and each call has its own model.
     */
    private synchronized void commitInternal(Usability usability) {
        TrackerModel model = new TrackerModel();
        model.usability = usability;
        model.bizInfo = mSessionClient.getBizInfo();
        model.missionId = mSessionClient.getMission().id;
        SubMission subMission = mSessionClient.getSubMission();
        if (subMission != null) {
            model.missionType = subMission.getType();
        }
        // The session mission's sequence number is reported as the sub-mission id, in text form.
        model.subMissionId = String.valueOf(mSessionClient.getMission().getSequence());
        if (mDeviceLevelAdapter != null) {
            model.deviceLevel = mDeviceLevelAdapter.getDeviceLevel();
        }
        // Waits for all four Singles. If one never signals, nothing is committed for this event;
        // an error from any of them goes to the error handler instead.
        Single.zip(createFunctionObservable(), createPerformanceObservable(), createFaceObservable(), createCompositorObservable(),
                (MediaTrack mediaTrack, Performance performance, FaceDetectCollector.FaceCollectorInfo faceInfo, CompositorCollector.CompositorInfo compositorInfo) -> {

                    model.mediaTrack = mediaTrack;
                    model.performance = performance;

                    Render render = new Render();

                    // NOTE：合成 耗时
                    render.process = new SubRender(compositorInfo.frameCount, compositorInfo.totalTime);
                    // NOTE：美颜 耗时
                    render.beauty = new SubRender(compositorInfo.frameCount, compositorInfo.stepFaceAndSticker);
                    render.filter = new SubRender(compositorInfo.frameCount, compositorInfo.stepFilter);
                    render.faceDetection = new SubRender(faceInfo.count,faceInfo.time);
                    model.render = render;
                    return model;
                }).subscribe((TrackerModel trackerModel) -> {
                    String json = JSON.toJSONString(trackerModel);
                    Log.e(TAG, json);
                    // The JSON is sent as a single argument prefixed with "data = ".
                    TBS.Ext.commitEvent("Tixel", 2201, null, null, null, new String[]{"data = " + json});
                }, (Throwable throwable) -> {
                    Log.fe(TAG, throwable, "");
                });
    }

    private Single<MediaTrack> createFunctionObservable() {
        // Emits synchronously, on the subscribing thread, at subscription time.
        return Single.create(e -> e.onSuccess(mFunctionCapturer.recordFunctionInfo()));
    }

    private Single<Performance> createPerformanceObservable() {
        return Single.create(e -> {
            // Emits on the AsyncTask thread after the 150 ms delay plus the 200 ms CPU sampling.
            mPerformanceCapturer.recordPerformanceInfo((PerformanceCapturer.PerformanceInfo pi) -> {

                // NOTE：内存使用，包括内存增量（单位: M）
                Memory memo = new Memory();
                memo.appUsage = pi.memory;
                memo.increment = pi.memoryIncrement;

                // NOTE：电池使用
                Batteries batteries = new Batteries();
                batteries.remain = pi.batteryRemain;

                // NOTE：CPU使用，单位：%
                Cpu cpu = new Cpu();
                cpu.use = pi.cpuUsage;

                Performance performance = new Performance();
                performance.memory = memo;
                performance.batteries = batteries;
                performance.cpu = cpu;

                e.onSuccess(performance);
            });
        });
    }

    private Single<FaceDetectCollector.FaceCollectorInfo> createFaceObservable() {
        return Single.create(e -> {
            // When disabled, a default info object is emitted at once, so the zip is not held up.
            if (!mNeedFaceCollector) {
                e.onSuccess(new FaceDetectCollector.FaceCollectorInfo());
            } else {
                mSessionClient.getFaceDetectCollector().start((FaceDetectCollector.FaceCollectorInfo faceCollectorInfo) -> e.onSuccess(faceCollectorInfo));
            }
        });
    }

    private Single<CompositorCollector.CompositorInfo> createCompositorObservable() {
        return Single.create(e -> {
            if (!mNeedCompositorCollector) {
                e.onSuccess(new CompositorCollector.CompositorInfo());
            } else {
                // Emission waits for the collector's callback, and the zip holds the commit until
                // then.
                mSessionClient.getCompositorCollector().start((CompositorCollector.CompositorInfo compositorInfo) -> {
                    e.onSuccess(compositorInfo);
                });
            }
        });
    }

}
