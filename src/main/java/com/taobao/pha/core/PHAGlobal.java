/*
 * Holds a single process-wide object that stores an application Context and a PHAAdapter, and
 * exposes accessors that reach through that adapter to container adapters, tab configuration, user
 * tracking, logging and image loading. Each adapter-based accessor returns null until init has
 * supplied an adapter. Creating the instance starts a background handler thread and builds a
 * monitor with prefetch and tab container handlers.
 */
package com.taobao.pha.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.taobao.pha.core.phacontainer.IUserTrack;
import com.taobao.pha.core.phacontainer.PHAContainerAdapter;
import com.taobao.pha.core.prefetch.PrefetchMonitorHandler;
import com.taobao.pha.core.tabcontainer.ITabContainerConfig;
import com.taobao.pha.core.tabcontainer.TabContainerAdapter;
import com.taobao.pha.core.tabcontainer.TabContainerMonitorHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public class PHAGlobal {

    public static final String BUILD_VERSION = "1.11.0.6";

    private Context mContext;
    private PHAAdapter mAdapter;
    /**
     * Guards init so that only the first call stores its arguments.
     */
    private AtomicBoolean mHasInited = new AtomicBoolean(false);

    /**
     * The JVM creates INSTANCE when this holder class is first used, so the first instance() call
     * triggers the constructor exactly once, even across threads.
     */
    private static final class SingleHolder {
        private static final PHAGlobal INSTANCE = new PHAGlobal();
    }

    public static PHAGlobal instance() {
        return SingleHolder.INSTANCE;
    }

    public void init(Context context, PHAAdapter adapter) {
        // Only the call that flips the flag from false to true stores its values; later calls
        // change nothing, even if they pass a different context or adapter.
        if (mHasInited.compareAndSet(false, true)) {
            mContext = context;
            mAdapter = adapter;
        }
    }

    public Context context() {
        return mContext;
    }

    public PHAAdapter adapter() {
        return mAdapter;
    }

    public PHAContainerAdapter phaContainerAdapter() {
        return mAdapter != null ? mAdapter.getPHAContainerAdapter() : null;
    }

    public TabContainerAdapter tabContainerAdapter() {
        return mAdapter != null ? mAdapter.getTabContainerAdapter() : null;
    }

    public ITabContainerConfig tabContainerConfig() {
        // Returns null when either the adapter or its tab container adapter is missing.
        return tabContainerAdapter() != null ? tabContainerAdapter().getConfig() : null;
    }

    public IUserTrack phaContainerUserTrackHandler() {
        return phaContainerAdapter() != null ? phaContainerAdapter().getUserTrack() : null;
    }

    public ILogHandler logHandler() {
        return mAdapter != null ? mAdapter.getLogHandler() : null;
    }

    public IPHALoggerHandler loggerHandler() {
      return mAdapter != null ? mAdapter.getPHALoggerHandler() : null;
    }

    public IImageLoader imageLoader() {
        return mAdapter != null ? mAdapter.getImageLoader() : null;
    }

    private PHAGlobal() {
        // This thread starts on the first instance() call, not in init.
        HandlerThread handlerThread = new HandlerThread("NativeSideRender");
        handlerThread.start();
        Handler mHandler = new Handler(handlerThread.getLooper());

        PHAMonitor.Builder monitorBuilder = new PHAMonitor.Builder();
        monitorBuilder.setPrefetchDataMonitor(new PrefetchMonitorHandler());
        monitorBuilder.setTabContainerMonitor(new TabContainerMonitorHandler());
        monitorBuilder.build();
    }
}
