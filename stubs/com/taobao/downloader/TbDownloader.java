/*
 * Passes downloads and cancels to Downloader's shared instance; init sets an unset
 * Configuration.sContext reflectively from the current application.
 */
package com.taobao.downloader;

import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;

/** Stand-in for the downloader's TbDownloader: the app-wide downloader, handing each request to Downloader. */
public class TbDownloader {
    private static final TbDownloader INSTANCE = new TbDownloader();

    public static void init() {
        if (Configuration.sContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof android.content.Context) {
                    Configuration.sContext = (android.content.Context) app;
                }
            } catch (Exception ignored) {
                // no running application: requests must name their folder
            }
        }
    }

    public static TbDownloader getInstance() {
        return INSTANCE;
    }

    public int download(DownloadRequest request, DownloadListener listener) {
        return Downloader.getInstance().download(request, listener);
    }

    public void cancel(int id) {
        Downloader.getInstance().cancel(id);
    }
}
