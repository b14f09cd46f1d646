/*
 * Hands out one of three executors by type. UI tasks are posted to a Handler on the main looper,
 * WORKER tasks go to a single background HandlerThread created on first request, and any other
 * type goes to a shared thread pool. The pool keeps between two and four core threads, using CPU
 * count minus one capped at four. It grows to twice the CPU count plus one only after its 128-slot
 * queue fills; with 8 CPUs that gives 4 core and 17 maximum threads.
 */
package com.taobao.process.interaction.utils.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.taobao.process.interaction.utils.log.PLogger;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理工具
 */
public class ExecutorImpl implements RVExecutorService {
    // cpu数
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    // 核心线程数
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    // 最大线程数
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    // 主线程handler
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    // 工作线程handler
    private volatile Handler workerHandler = null;

    /**
     * UI线程 Executor
     */
    private Executor uiExecutor = new Executor() {
        @Override
        public void execute(Runnable r) {
            mainHandler.post(r);
        }
    };

    /**
     * 工作线程 Executor
     */
    private Executor workerExecutor = new Executor() {
        @Override
        public void execute(Runnable r) {
            try {
                // workerExecutor is only returned after getExecutor has set workerHandler; a
                // failure to post is logged and the task is dropped.
                workerHandler.post(r);
            } catch (Exception e) {
                PLogger.errorWithThrowable("ExecutorImpl", "worker execute exception:", e);
            }
        }
    };

    /**
     * 普通线程 Executor
     */
    private Executor normalExecutor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue(128),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    // All pool threads share this one name.
                    return new Thread(runnable, "process-interaction-normal");
                }
            }
    );


    @Override
    public Executor getExecutor(ExecutorType type) {
        if (type == ExecutorType.UI) {
            return uiExecutor;
        } else if (type == ExecutorType.WORKER) {
            // The lock plus the volatile field make concurrent first calls create exactly one
            // HandlerThread, which is never quit afterwards.
            synchronized (this) {
                if (workerHandler == null) {
                    HandlerThread handlerThread = new HandlerThread("process-interaction-worker");
                    handlerThread.start();
                    workerHandler = new Handler(handlerThread.getLooper());
                }
            }
            return workerExecutor;
        } else {
            return normalExecutor;
        }
    }
}
