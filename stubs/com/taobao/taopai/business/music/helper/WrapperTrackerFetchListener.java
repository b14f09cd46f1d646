package com.taobao.taopai.business.music.helper;

import com.taobao.taopai.tracking.DownloadTracker;

/**
 * Stand-in for the video SDK's tracking wrapper of a fetch listener: it tells the download tracker
 * of the start and of the result, and passes every callback on to the wrapped listener (if any).
 */
public class WrapperTrackerFetchListener implements FileFetcher.FetchListener {
    private final DownloadTracker tracker;
    private final FileFetcher.FetchListener listener;

    public WrapperTrackerFetchListener(DownloadTracker tracker, FileFetcher.FetchListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public void onFetchSuccess(FileFetcher.FetchEvent event) {
        tracker.onSuccess();
        if (listener != null) {
            listener.onFetchSuccess(event);
        }
    }

    @Override
    public void onFetchFailure(FileFetcher.FetchEvent event) {
        tracker.onFailure(event == null ? null : event.code);
        if (listener != null) {
            listener.onFetchFailure(event);
        }
    }

    @Override
    public void onFetchProgress(int position) {
        if (listener != null) {
            listener.onFetchProgress(position);
        }
    }

    @Override
    public void onDownloadStart() {
        tracker.onStart();
        if (listener != null) {
            listener.onDownloadStart();
        }
    }
}
