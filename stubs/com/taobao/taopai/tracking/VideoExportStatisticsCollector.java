package com.taobao.taopai.tracking;

/** Stand-in for the video editor's export statistics: the export and each rendered frame. */
public interface VideoExportStatisticsCollector {
    void onVideoRenderFrameBegin();

    void onVideoRenderFrameEnd();

    void onExportBegin(int outputWidth, int outputHeight);

    void onExportEnd(String outputPath, int errorCode, Throwable error);

    MediaMuxerTracker getMediaMuxerTracker();
}
