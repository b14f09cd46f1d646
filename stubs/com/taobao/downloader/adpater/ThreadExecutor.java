package com.taobao.downloader.adpater;

/** Stand-in for the downloader's ThreadExecutor adapter: runs download work off the caller's thread. */
public interface ThreadExecutor {
    void execute(Runnable runnable, boolean isUrgent);
}
