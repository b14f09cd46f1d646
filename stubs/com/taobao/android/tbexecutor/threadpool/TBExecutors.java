/** Stand-in for the app framework's shared thread pools (TBExecutors): plain JDK executors. */
package com.taobao.android.tbexecutor.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TBExecutors {
    public static ExecutorService newSingleThreadExecutor(ThreadFactory threadFactory) {
        return Executors.newSingleThreadExecutor(threadFactory);
    }
}
