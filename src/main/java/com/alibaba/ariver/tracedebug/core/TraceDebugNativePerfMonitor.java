/*
 * Samples frame rate, CPU and memory on a dedicated HandlerThread and forwards each reading,
 * tagged with the active page's URI, to the reporter. start() starts FPS collection, creates the
 * looper thread and posts this Runnable. run() reports all three values and then reposts itself
 * after beatInterval for as long as running is set. stop() clears that flag, quits the thread and
 * drops pending callbacks. Sampling only happens when a TraceDebugPoint extension exists and does
 * not disable it, because nativePerfEnabled defaults to false.
 */
package com.alibaba.ariver.tracedebug.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.tracedebug.collector.CpuCollector;
import com.alibaba.ariver.tracedebug.collector.FpsCollector;
import com.alibaba.ariver.tracedebug.collector.MemoryCollector;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;

public class TraceDebugNativePerfMonitor implements Runnable {

    /**
     * 与App绑定
     */
    private App app;

    /**
     * Reporter
     */
    private TraceDataReporter reporter;

    /**
     * CPU Collector
     */
    private CpuCollector cpuCollector;

    /**
     * Memory Collector
     */
    private MemoryCollector memoryCollector;

    /**
     * FPS Collector
     */
    private FpsCollector fpsCollector;

    /**
     * 独立线程
     */
    private HandlerThread monitorThread;

    /**
     * 数据上报心跳
     */
    private long beatInterval = 200;

    /**
     * 独立线程Handler
     */
    private Handler monitorHandler;

    /**
     * Native性能监控开关
     */
    private boolean nativePerfEnabled;

    /**
     * 是否正在运行
     */
    private volatile boolean running;

    public TraceDebugNativePerfMonitor(App app, TraceDataReporter reporter) {
        this.app = app;
        this.reporter = reporter;
        this.cpuCollector = new CpuCollector();
        // The memory collector stays null when the app has no context yet; reportMemory retries
        // creating it on each beat.
        this.memoryCollector =  app.getAppContext() != null ? new MemoryCollector(app.getAppContext().getContext()) : null;
        this.fpsCollector = new FpsCollector();
        TraceDebugPoint traceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(app).create();
        // With no TraceDebugPoint, nativePerfEnabled stays false and start() never launches the
        // thread.
        if (traceDebugPoint != null) {
            // traceDebug默认开启，但是可以通过关闭NativePerfCollector.
            this.nativePerfEnabled = !traceDebugPoint.disableNativePerfCollector(app.getAppId());
            // 可以配置采集的心跳间隔,默认为200ms.
            long traceDebugNativePerfBeatTime = traceDebugPoint.getNativePerfCollectorBeatTime();
            // A configured beat is accepted only when it is longer than the 200 ms default. For
            // example, 500 gives a 500 ms beat, while 100, 0 or a negative value keeps 200.
            if (traceDebugNativePerfBeatTime > beatInterval) {
                beatInterval = traceDebugNativePerfBeatTime;
            }
        }
    }

    private void reportCpu() {
        String cpuUsage = cpuCollector.collect();
        // A null reading means there is no CPU sample for this beat, so nothing is sent.
        if (cpuUsage == null) {
            return;
        }
        Page curPage = app.getActivePage();
        reporter.sendCpu("", cpuUsage, curPage == null ? "" : curPage.getPageURI());
    }

    private void reportFps() {
        int fps = fpsCollector.getFps();
        Page curPage = app.getActivePage();
        reporter.sendFPS("", String.valueOf(fps), curPage == null ? "" : curPage.getPageURI());
    }

    private void reportMemory() {
        // The collector is created lazily here once the app context becomes available.
        if (memoryCollector == null) {
            AppContext appContext = app.getAppContext();
            if (appContext != null) {
                memoryCollector = new MemoryCollector(appContext.getContext());
            }
        }
        if (memoryCollector != null) {
            String memUsage = memoryCollector.getMemoryUsage();
            Page curPage = app.getActivePage();
            reporter.sendMem("", memUsage, curPage == null ? "" : curPage.getPageURI());
        }
    }

    public void start() {
        // This guard makes repeated start() calls harmless while the monitor is already running.
        if (nativePerfEnabled && !this.running) {
            fpsCollector.start();
            this.monitorThread = new HandlerThread("TraceDebugNativePerfMonitor");
            this.monitorThread.start();
            monitorHandler = new Handler(monitorThread.getLooper());
            monitorHandler.post(this);
            this.running = true;
        }
    }

    public void stop() {
        if (this.running) {
            fpsCollector.stop();
            // The flag is cleared before the thread quits, so a run() already in progress sees
            // false and does not repost.
            this.running = false;
            this.monitorThread.quit();
            this.monitorHandler.removeCallbacks(this);
        }
    }
    @Override
    public void run() {
        reportFps();
        reportCpu();
        reportMemory();
        // The loop keeps itself alive only while running is true; once stop() clears it, the chain
        // ends after the current beat.
        if (running) {
            monitorHandler.postDelayed(this, beatInterval);
        }
    }
}
