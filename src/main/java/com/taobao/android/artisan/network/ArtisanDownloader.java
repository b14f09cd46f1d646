/*
 * Hands a batch of URLs to the shared Downloader singleton as one request. The constructor
 * resolves the storage directory once from the Context. download builds one Item per URL and
 * attaches a Param that points at that directory with notifications off. The caller's listener is
 * passed through unchanged, so the Downloader, not this class, reports completion and errors.
 */
package com.taobao.android.artisan.network;

import android.content.Context;
import android.util.Log;

import com.taobao.android.artisan.utils.ArtisanUtils;
import com.taobao.android.artisan.utils.FileUtils;
import com.taobao.downloader.Downloader;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;

import java.util.ArrayList;
import java.util.List;

public class ArtisanDownloader {

    /**
     * Directory every downloaded file is written to; set only in the constructor.
     */
    private String mDownloadPath;

    public ArtisanDownloader(Context context) {
        mDownloadPath = FileUtils.getDownloadFilesPath(context);
    }

    public void download(List<String> urls, final DownloadListener downloadListener){
        Log.d("newArtisanDownloader","start download");
        // When the list counts as empty, returns before any request is made, so the listener gets
        // no callback.
        if(ArtisanUtils.checkListEmpty(urls))
            return;
        DownloadRequest downloadRequest = new DownloadRequest();
        downloadRequest.downloadList = new ArrayList<>();
        for (int i = 0; i < urls.size(); ++i){
            Item item = new Item();
            item.url = urls.get(i);
            downloadRequest.downloadList.add(item);
        }
        Param param = new Param();
        param.fileStorePath = mDownloadPath;
        param.downloadStrategy = 0;
        downloadRequest.downloadParam = param;
        downloadRequest.downloadParam.bizId = "TBBootImage";
        downloadRequest.downloadParam.notificationUI = false;
        Downloader.getInstance().download(downloadRequest,downloadListener);
    }

}
