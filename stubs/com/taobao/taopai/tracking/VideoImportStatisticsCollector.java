package com.taobao.taopai.tracking;

import java.io.File;

/** Stand-in for the video editor's import statistics: begin and end of importing one video. */
public interface VideoImportStatisticsCollector {
    void onImportBegin(String videoPath);

    void onImportEnd(Throwable error, File cacheFile);

    MediaMuxerTracker getMediaMuxerTracker();
}
