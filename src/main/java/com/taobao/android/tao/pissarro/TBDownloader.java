/*
 * Downloads the file named by an Options into a fixed subdirectory of app storage through the
 * downloader library. b gives each options.b() value a fixed local file named by MD5Utils.a, so a
 * caller can look for that file before asking a to fetch it.
 */
package com.taobao.android.tao.pissarro;

import android.content.Context;

import com.taobao.android.pissarro.adaptive.download.DownloadListener;
import com.taobao.android.pissarro.adaptive.download.Downloader;
import com.taobao.android.pissarro.adaptive.download.Options;
import com.taobao.taopai.business.image.util.MD5Utils;
import com.taobao.taopai.business.image.util.StorageUtils;
import com.taobao.downloader.request.DefaultDownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;

import java.io.File;

public class TBDownloader  implements Downloader {

    /**
     * The subdirectory name under the base storage directory returned by StorageUtils.a.
     */
    public static final String CACHE_DIRECTORY = "PISSARRO_STICKER";

    @Override
    public void a(Options options, final DownloadListener listener) {
        DownloadRequest request = new DownloadRequest();
        // The request saves into the same directory that b uses and names its item after b's file,
        // so a finished download lands at the path b(options) returns.
        File saveDirectory = getCacheDirectory(options.a());
        request.b.g = saveDirectory.getAbsolutePath();
        request.b.a = "pissarro";
        Item item = new Item();
        item.a = options.b();
        item.d = b(options).getName();
        request.a.add(item);
        com.taobao.downloader.Downloader.b().a(request, new DefaultDownloadListener() {
            @Override
            public void onDownloadError(String url, int errorCode, String errorMessage) {
                // The super calls keep the default listener's behaviour. The URL and message are
                // forwarded, but the error code is dropped.
                super.onDownloadError(url, errorCode, errorMessage);
                listener.a(url, errorMessage);
            }

            @Override
            public void onDownloadFinish(String url, String filePath) {
                super.onDownloadFinish(url, filePath);
                listener.onDownloadFinish(url, filePath);
            }
        });
    }

    @Override
    public File b(Options options) {
        File cacheDir = getCacheDirectory(options.a());
        return new File(cacheDir, MD5Utils.a(options.b()));
    }

    /**
     * Creates the directory and any missing parents when it is absent, and returns it whether or
     * not it already existed.
     */
    public static File getCacheDirectory(Context context) {
        File cacheDir = new File(StorageUtils.a(context), CACHE_DIRECTORY);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }
}
