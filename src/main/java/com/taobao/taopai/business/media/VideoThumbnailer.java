/*
 * Grabs a video frame as a Bitmap. requestThumbnail fills in the default video path when a request
 * has none. It then wraps MediaUtil.getKeyFrame in a Single built by SingleAsyncTask.
 */
package com.taobao.taopai.business.media;

import android.graphics.Bitmap;

import com.taobao.taopai.business.rx.SingleAsyncTask;
import com.taobao.taopai.business.util.MediaUtil;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

/**
 * 封面取帧
 *
 */
public class VideoThumbnailer {

    private String videoPath;

    public VideoThumbnailer() {

    }

    public Single<Bitmap> requestThumbnail(ThumbnailRequest request) {
        if (request.path == null) {
            // This changes the caller's request, so the default path stays in it if the request is
            // reused.
            request.path = videoPath;
        }
        return SingleAsyncTask.create(() -> getThumbnail(request));
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    private static Bitmap getThumbnail(ThumbnailRequest input) {
        // Microseconds are truncated to milliseconds; for example, 1,500,999 µs becomes 1500 ms.
        return MediaUtil.getKeyFrame(input.path, TimeUnit.MICROSECONDS.toMillis(input.timestampUs), input.sizeLimit, input.option);
    }
}
