/**
 * Stand-in for the pissarro image SDK's download listener.
 */
package com.taobao.android.pissarro.adaptive.download;

/** Told when a download ends: the file's path, or the failure's message (under onDownloadStart, where the callers look for it). */
public interface DownloadListener {

    void onDownloadFinish(String url, String path);

    void onDownloadStart(String url, String msg);

    /** The short name the host's downloader calls on failure. */
    default void a(String url, String msg) {
        onDownloadStart(url, msg);
    }
}
