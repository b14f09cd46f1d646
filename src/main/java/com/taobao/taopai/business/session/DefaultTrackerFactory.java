/*
 * Default SessionTrackerFactory that builds concrete tracker implementations for recording,
 * compositing and export. Each one is bound to the SessionClient passed in. Every call creates a
 * new tracker; none is cached.
 */
package com.taobao.taopai.business.session;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.ut.VideoExportTracker;
import com.taobao.taopai.tracking.CompositorTracker;
import com.taobao.taopai.tracking.MediaRecorderTracker;
import com.taobao.taopai.tracking.VideoExportStatisticsCollector;
import com.taobao.taopai.tracking.impl.CompositorTrackerImpl;
import com.taobao.taopai.tracking.impl.MediaRecorderTrackerImpl;

public class DefaultTrackerFactory implements SessionTrackerFactory {

    /**
     * Only the export tracker uses these parameters.
     */
    private final TaopaiParams params;

    public DefaultTrackerFactory(TaopaiParams params) {
        this.params = params;
    }

    @Override
    public MediaRecorderTracker createRecorderTracker(SessionClient sessionClient) {
        return new MediaRecorderTrackerImpl(sessionClient);
    }

    @Override
    public CompositorTracker createCompositorTracker(SessionClient sessionClient) {
        return new CompositorTrackerImpl(sessionClient);
    }

    @Override
    public VideoExportStatisticsCollector createExporterTracker(SessionClient sessionClient) {
        // The export tracker gets the Taopai parameters as well as the client, unlike the recorder
        // and compositor trackers.
        return new VideoExportTracker(params, sessionClient);
    }
}
