/**
 * Stand-in for the process-interaction library's ExecutorType: which thread a task runs on (the
 * main thread, the library's worker thread, or its pool; SYNC runs it on the calling thread).
 */
package com.taobao.process.interaction.utils.executor;

public enum ExecutorType {
    UI,
    WORKER,
    NORMAL,
    SYNC
}
