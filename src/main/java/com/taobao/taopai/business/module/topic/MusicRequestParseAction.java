/*
 * Resolves a music id to a URL and downloads it as an mp3, reporting each stage through
 * MusicLoadListener. requestMusicById asks DataService for the URL. A null model, an empty URL or
 * a request error produce requestUrlFail with a message; otherwise the file is fetched with the
 * music FileFetcher. MusicDownloadListener turns the fetch result into downloadAudioSucceed with
 * the absolute path, or downloadAudioFail with the event code. When no listener was supplied,
 * every report is skipped but the download still runs.
 */
package com.taobao.taopai.business.module.topic;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music2.request.url.MusicUrlModel;
import com.taobao.taopai.business.request.DataService;

public class MusicRequestParseAction {

    private Context context;
    private DataService dataService;
    private MusicLoadListener musicLoadListener;


    public MusicRequestParseAction(Context ctx) {
        context = ctx;
        dataService = DataService.newInstance(ctx);
    }

    public MusicRequestParseAction(Context ctx, MusicLoadListener listener) {
        this(ctx);
        this.musicLoadListener = listener;
    }

    public void requestMusicById(String musicId,int musicScopeType) {
        dataService.getMusicUrl(musicId,musicScopeType)
                .subscribe(this::onMusicUrlResponse, this::onMusicUrlFailure);
    }

    /**
     * Callable directly when a URL is already known; each call makes a fresh download listener
     * bound to this object's listener field.
     */
    public void downLoadMp3File(String url) {
        FileFetcher.getMusicInstance(context)
                .fetchFileByUrl(url, new MusicDownloadListener(), true, ".mp3");
    }


    /**
     * Handles null and empty URLs separately so the failure message tells which case occurred.
     */
    private void onMusicUrlResponse(MusicUrlModel musicUrl) {
        if(musicUrl == null) {
            onRequestFailure("url response null");
        } else if(TextUtils.isEmpty(musicUrl.url)) {
            onRequestFailure("music url is null");
        } else {
            downLoadMp3File(musicUrl.url);
        }

    }

    private void onMusicUrlFailure(Throwable e) {
        onRequestFailure("request music url fail");
    }


    private void onRequestFailure(String msg) {
        if(musicLoadListener != null) {
            musicLoadListener.requestUrlFail(msg);
        }
    }


    private class MusicDownloadListener implements FileFetcher.FetchListener {
        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent fetchEvent) {
            // A null event is ignored, so neither success nor failure is reported for it.
            if(fetchEvent != null && musicLoadListener != null) {
                musicLoadListener.downloadAudioSucceed(fetchEvent.file.getAbsolutePath());
            }
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent fetchEvent) {
            if(musicLoadListener != null) {
                // The event's code is forwarded as the failure message string.
                musicLoadListener.downloadAudioFail(fetchEvent.code);
            }
        }

        @Override
        public void onFetchProgress(int i) {

        }

        @Override
        public void onDownloadStart() {

        }
    }

    public interface MusicLoadListener {
        void requestUrlFail(String msg);
        void downloadAudioSucceed(String path);
        void downloadAudioFail(String msg);
    }
}
