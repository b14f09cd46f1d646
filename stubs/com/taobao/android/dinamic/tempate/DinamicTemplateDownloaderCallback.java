/** Stand-in for the Dinamic template engine's DinamicTemplateDownloaderCallback: told when a template download ends. */
package com.taobao.android.dinamic.tempate;

public interface DinamicTemplateDownloaderCallback {
    void onDownloadFinish(DownloadResult result);
}
