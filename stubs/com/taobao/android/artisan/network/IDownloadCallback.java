/**
 * Stand-in for the artisan module's IDownloadCallback: the end of one resource download.
 */
package com.taobao.android.artisan.network;

public interface IDownloadCallback {
    void onSuccess(String filePath, String url, String originPath);

    void onFailed(String fileName, String url);
}
