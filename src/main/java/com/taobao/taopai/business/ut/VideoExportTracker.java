/*
 * Measures one video export job and reports it to AppMonitor, MediaModuleTracker and a
 * TixelMission. The constructor registers the VideoExport measure and dimension sets.
 * onExportBegin records output size and start time and starts the export mission step. During the
 * export, render callbacks count finished frames, and muxer write callbacks count written video
 * samples since the last onStart. onExportEnd reads the output file format, fills in a missing
 * frame rate, commits timing and counts, then ends the mission with either an error or a media
 * track description. The object acts as both the statistics collector and, through
 * getMediaMuxerTracker, its own muxer tracker.
 */
package com.taobao.taopai.business.ut;

import android.media.MediaFormat;
import android.os.SystemClock;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.bean.VideoTrack;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.MediaFormatSupport;
import com.taobao.taopai.tracking.MediaMuxerTracker;
import com.taobao.taopai.tracking.TixelMission;
import com.taobao.taopai.tracking.VideoExportStatisticsCollector;
import com.taobao.taopai.utils.TixelUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoExportTracker implements MediaMuxerTracker, VideoExportStatisticsCollector {
    private final TaopaiParams params;
    private long startTime;
    /**
     * Counts onVideoRenderFrameEnd calls; only that method changes it, so it builds up over the
     * object's life.
     */
    private int videoRenderFrameCount;

    private final DimensionValueSet dvsExport;
    private TixelMission mTixelMission;
    /**
     * Counts video samples handed to the muxer; onStart resets it to zero.
     */
    private long mTotalFrameCount;

    public VideoExportTracker(TaopaiParams params, SessionClient sc) {
        this.params = params;
        mTixelMission = new TixelMission(sc);

        DimensionSet exportDimensions = DimensionSet.create();
        exportDimensions.addDimension("GL_RENDERER", "");
        exportDimensions.addDimension("GL_VENDOR", "");
        exportDimensions.addDimension("GL_VERSION", "");
        exportDimensions.addDimension("FACE_BACKEND", "");
        exportDimensions.addDimension("WIDTH", "");
        exportDimensions.addDimension("HEIGHT", "");
        MeasureSet exportMeasures = MeasureSet.create(new String[]{"time", "duration", "video_frame_count", "video_sample_size"});

        // Width and height stay unset until onExportBegin fills them from the output size.
        dvsExport = DimensionValueSet.create()
                .setValue("FACE_BACKEND", "SenseME")
                .setValue("GL_RENDERER", "")
                .setValue("GL_VENDOR", "")
                .setValue("GL_VERSION", "");
        // Registration has to happen before the commit in onExportEnd, which uses the same module
        // and point names.
        AppMonitor.register("Module_VideoExport", "VideoExport", exportMeasures, exportDimensions);
    }

    @Override
    public void onVideoRenderFrameBegin() {
    }

    @Override
    public void onVideoRenderFrameEnd() {
        ++videoRenderFrameCount;
    }

    @Override
    public void onExportBegin(int outputWidth, int outputHeight) {
        dvsExport.setValue("WIDTH", outputWidth + "");
        dvsExport.setValue("HEIGHT", outputHeight + "");
        // elapsedRealtime is monotonic, so the measured duration is not affected by wall-clock
        // changes.
        startTime = now();
        MediaModuleTracker.TRACKER.onVideoExportStart(params);
        mTixelMission.functionStart("export");
    }

    @Override
    public void onExportEnd(String outputPath, int errorCode, Throwable error) {
        // Any failure while reading the output file is swallowed; fileInfo stays null and the
        // frame-rate step is skipped.
        MediaFormat fileInfo = null;
        try {
            fileInfo = MediaUtil.getMediaFileInfo(outputPath);
        } catch (Throwable e) {
            // ignore
        }

        if (null != fileInfo){
            float frameRate = MediaFormatSupport.getFrameRateF(fileInfo, 0);
            if(0 >= frameRate){
                long mediaFormatDuration = MediaFormatSupport.getDuration(fileInfo, 0);
                if(0 < mediaFormatDuration){
                    // Frame rate is derived from rendered frames over the duration in
                    // microseconds, e.g. 300 frames over 10,000,000 µs gives 300 × 1e6 / 1e7 = 30
                    // fps.
                    frameRate = videoRenderFrameCount * 1E06F / (float)mediaFormatDuration;
                    fileInfo.setFloat("frame-rate", frameRate);
                }
            }
        }
        long endTime = now();
        long duration = endTime - startTime;
        MeasureValueSet videoExportValue = MeasureValueSet.create()
                .setValue("time", duration)
                .setValue("video_frame_count", videoRenderFrameCount);

        AppMonitor.Stat.commit("Module_VideoExport", "VideoExport", dvsExport, videoExportValue);
        MediaModuleTracker.TRACKER.onVideoExportResult(params, errorCode, error, duration, fileInfo);

        Log.i("VideoExportTracker", "time = " + duration + "  path = " + outputPath);
        // Success or failure depends on whether error is null, not on errorCode.
        if(null != error){
            TixelMission.Error mError = new TixelMission.Error(errorCode, error.getMessage());
            mTixelMission.functionEnd("export", false, mError);
        }else{
            MediaTrack mediaTrack = new MediaTrack();
            VideoTrack videoTrack = TixelUtils.getMediaTrackByMediaFormat(fileInfo);
            // totalFrame takes the muxer's video sample count, not the render frame count.
            videoTrack.info.totalFrame = mTotalFrameCount;
            mediaTrack.addTrack(videoTrack);

            Map<String,Object> extraMap = new HashMap<>();
            extraMap.put("mediaTrack", mediaTrack);
            mTixelMission.functionEnd("export", extraMap);
        }
    }

    @Override
    public MediaMuxerTracker getMediaMuxerTracker() {
        return this;
    }

    private static long now(){
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void onStart() {
        mTotalFrameCount = 0;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onWriteMediaSimple(MediaFormat mediaFormat) {
        String mimeType = mediaFormat.getString(MediaFormat.KEY_MIME);
        // Only samples with a video/ MIME type are counted; each call adds one.
        if (mimeType.startsWith("video/")) {
            mTotalFrameCount += 1;
        }
    }
}
