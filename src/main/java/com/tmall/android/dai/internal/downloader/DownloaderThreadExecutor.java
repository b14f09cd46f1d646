/*
 * Runs the download library's tasks on a private ThreadPoolExecutor with named, non-daemon,
 * normal-priority threads. Downloader.getInstance installs it when no executor is set yet.
 */
package com.tmall.android.dai.internal.downloader;

import com.taobao.downloader.adpater.ThreadExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloaderThreadExecutor implements ThreadExecutor {

    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public ThreadPoolExecutor mExecutor;

    public DownloaderThreadExecutor() {
        BlockingQueue workQueue = new LinkedBlockingQueue();
        // allowCoreThreadTimeOut lets even the core thread end after 120000 ms of idleness, so no
        // pool thread stays alive between downloads.
        mExecutor = new ThreadPoolExecutor(1, 3, 120000L, TimeUnit.MILLISECONDS, workQueue);
        mExecutor.allowCoreThreadTimeOut(true);

        // 创建一个ThreadFactory对象，用于定制线程工厂
        mExecutor.setThreadFactory(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // The shared counter starts at 1, so threads are named dai-downloader-thread-1,
                // then -2, and so on.
                Thread t = new Thread(r, "dai-downloader-thread-" + threadNumber.getAndIncrement());
                if (t.isDaemon()) {
                    t.setDaemon(false);
                }

                if (t.getPriority() != Thread.NORM_PRIORITY) {
                    t.setPriority(Thread.NORM_PRIORITY);
                }

                return t;
            }
        });
    }

    @Override
    public void execute(Runnable runnable, boolean isUrgent) {
        // isUrgent is ignored, and every task goes through the same queue.
        if (mExecutor != null) {
            mExecutor.execute(runnable);
        }
    }
}
