/*
 * Routes PopLayer log calls to two places: the plain variants print to the in-app debug console
 * only while debugging is started. The track variants queue a formatted message for TLog when
 * tracking is requested and the category is enabled at the given level. A failure in the track
 * path is reported through the console error method.
 */
package com.taobao.tbpoplayer;

import com.alibaba.poplayer.norm.ITrackLogAdapter;
import com.alibaba.poplayer.utils.ConsoleLogger;
import com.alibaba.poplayer.utils.PopLayerLog;
import com.alibaba.poplayerconsole.PopLayerConsole;
import com.alibaba.poplayerconsole.PopLayerDebugActivity;
import com.taobao.android.task.Coordinator;
import com.taobao.tao.log.TLog;
import com.taobao.tbpoplayer.track.TrackConfigManager;

public class TBLogAdapter implements ITrackLogAdapter {

    @Override
    public void Logi(String msg, Object... params) {
        try {
            if (PopLayerDebugActivity.isStartDebug()) {
                // String.format runs only when params are given, so a message containing a literal
                // % with no params is printed unchanged instead of throwing.
                PopLayerConsole.print(params.length != 0 ? String.format(msg, params) : msg, ConsoleLogger.Level.I);
            }
        } catch (Throwable t) {
            // ignore all
            t.printStackTrace();
        }
    }

    @Override
    public void Loge(String msg) {
        try {
            if (PopLayerDebugActivity.isStartDebug()) {
                PopLayerConsole.print(msg, ConsoleLogger.Level.E);
            }
        } catch (Throwable t) {
            // ignore all
            t.printStackTrace();
        }
    }

    @Override
    public void Logi(final boolean needTrack, final String category, final String uuid, final String msg, final Object... params) {
        try {
            // 3: info level for the TLog category switch
            if (needTrack && TrackConfigManager.instance().getTLogCategoryEnable(category, 3)) {
                // The write is queued on Coordinator, and the Runnable captures params, so the
                // message is formatted when the task runs.
                Coordinator.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Info messages are still written through TLog.loge, with an empty first
                        // argument and tag "PopLayer".
                        TLog.loge("", "PopLayer", PopLayerLog.generateTrackMsg(category, uuid, msg, params));
                    }
                });
            }
        } catch (Throwable e) {
            // A Throwable with a null message falls back to a fixed label, so the console never
            // receives null.
            Loge(e.getMessage() != null ? e.getMessage() : "TBLogAdapter.Logi.error");
        }
    }

    @Override
    public void Loge(final boolean needTrack, final String category, final String uuid, final String msg) {
        try {
            // 1: error level for the TLog category switch
            if (needTrack && TrackConfigManager.instance().getTLogCategoryEnable(category, 1)) {
                Coordinator.execute(new Runnable() {
                    @Override
                    public void run() {
                        TLog.loge("", "PopLayer", PopLayerLog.generateTrackMsg(category, uuid, msg));
                    }
                });
            }
        } catch (Throwable e) {
            Loge(e.getMessage() != null ? e.getMessage() : "TBLogAdapter.Loge.error");
        }
    }
}
