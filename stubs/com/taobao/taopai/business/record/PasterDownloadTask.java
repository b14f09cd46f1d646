package com.taobao.taopai.business.record;

import android.content.Context;

import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.request.paster.PasterItemBean;

/**
 * Stand-in for the video SDK's sticker download task: fetches the sticker's file through the
 * paster file fetcher (cache first, then download) as soon as it is made, marks the item
 * downloaded and hands it to onResourceReady. After cancel() a late result is dropped.
 */
public abstract class PasterDownloadTask implements FileFetcher.FetchListener {

    private final PasterItemBean item;
    private boolean cancelled;

    public PasterDownloadTask(Context context, PasterItemBean item, int position) {
        this.item = item;
        String url = item.zipUrl != null ? item.zipUrl : item.url;
        String type = url != null && url.endsWith(".zip") ? ".zip" : ".png";
        FileFetcher.getPasterInstace(context).fetchFileByUrl(url, this, true, type, position);
    }

    protected abstract void onResourceReady(PasterItemBean item);

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onFetchSuccess(FileFetcher.FetchEvent event) {
        if (cancelled || event == null || event.file == null) {
            return;
        }
        item.status = 1;
        item.zipPath = event.file;
        onResourceReady(item);
    }

    @Override
    public void onFetchFailure(FileFetcher.FetchEvent event) {
    }

    @Override
    public void onFetchProgress(int position) {
    }

    @Override
    public void onDownloadStart() {
    }
}
