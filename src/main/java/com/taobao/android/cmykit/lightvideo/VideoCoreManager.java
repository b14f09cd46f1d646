/*
 * Process-wide registry that hands out one VideoCore for each key. Callers in the same class share
 * a core and so a single video view. The lazily loaded holder class creates the single instance on
 * the first getInstance call.
 */
package com.taobao.android.cmykit.lightvideo;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * 由于{@link VideoCore}维护一个{@link TaoLiveVideoView},尽量避免多个{@link TaoLiveVideoView}在同一界面播放视频
 *
 */
public class VideoCoreManager {
    /**
     * Keyed by the simple class name of the object passed in, not by the object itself.
     */
    private final Map<Object, VideoCore> videoCoreMap = new ArrayMap<>();

    private static class SingletonHolder {
        private static final VideoCoreManager INSTANCE = new VideoCoreManager();
    }

    private VideoCoreManager() {
    }

    public static VideoCoreManager getInstance() {
        return VideoCoreManager.SingletonHolder.INSTANCE;
    }

    @NonNull
    public VideoCore obtainVideoCore(Object o) {
        // For example, two different contexts of the same Activity class get the same name and
        // therefore the same core. The result is never null, because createVideoCoreIfNeeded fills
        // a missing key first.
        String key = o.getClass().getSimpleName();
        createVideoCoreIfNeeded(o);
        return getInstance().videoCoreMap.get(key);
    }

    private void createVideoCoreIfNeeded(Object o) {
        String key = o.getClass().getSimpleName();
        if (!videoCoreMap.containsKey(key)) {
            videoCoreMap.put(key, new VideoCore());
        }
    }
}
