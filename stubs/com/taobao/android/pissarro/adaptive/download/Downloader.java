/**
 * Stand-in for the pissarro image SDK's downloader interface.
 */
package com.taobao.android.pissarro.adaptive.download;

import java.io.File;

/** The host's downloader, registered in the Environment: downloads a url into the file getFile names. */
public interface Downloader {

    void a(Options options, DownloadListener listener);

    File b(Options options);

    default void download(Options options, DownloadListener listener) {
        a(options, listener);
    }

    default File getFile(Options options) {
        return b(options);
    }
}
