/*
 * Creates the tracking objects for compositing, video export and media recording, each tied to a
 * given SessionClient.
 */
package com.taobao.taopai.business.session;

import com.taobao.taopai.tracking.CompositorTracker;
import com.taobao.taopai.tracking.MediaRecorderTracker;
import com.taobao.taopai.tracking.VideoExportStatisticsCollector;

public interface SessionTrackerFactory {
    CompositorTracker createCompositorTracker(SessionClient session);

    VideoExportStatisticsCollector createExporterTracker(SessionClient session);

    MediaRecorderTracker createRecorderTracker(SessionClient session);
}
