/*
 * Fetches the image for one CpmAdvertise through an ImageDownloader sized by the ad config,
 * retrying failed downloads, and reports the outcome through a DownloadCallback. download starts
 * the request; RetryDownloadListener receives static or animated results or failures, logs each
 * event, and either reschedules the same URL or ends. Every path ends in notifyResult, which
 * stores the loaded bitmap or drawable on the advertise and posts the callback onto
 * AdThreadExecutor.
 */
package com.taobao.alimama.cpm;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.alimama.io.ImageDownloader;
import com.taobao.alimama.threads.AdThreadExecutor;
import com.taobao.alimama.utils.KeySteps;
import com.taobao.alimama.utils.UserTrackLogs;
import com.taobao.muniontaobaosdk.util.TaoLog;
import com.taobao.phenix.animate.AnimatedImageDrawable;

import java.net.URLEncoder;

/**
 * Download image for {@link CpmAdvertise}
 */
final class ZzAdContentDownloader {

    private ImageDownloader downloader;
    private String namespace;
    private CpmAdvertise advertise;
    private DownloadCallback callback;

    /**
     * Filled by the listener on success; read by notifyResult, so they stay null when every
     * attempt fails.
     */
    private Bitmap bitmap;
    private BitmapDrawable drawable;

    ZzAdContentDownloader(@Nullable String namespace, @NonNull CpmAdvertise advertise, AlimamaCpmAdConfig config, DownloadCallback callback) {
        this.namespace = namespace;
        this.downloader = new ImageDownloader(config.updaterParam, config.bitmapTargetWidth, config.bitmapTargetHeight,config.imageConfig);
        this.advertise = advertise;
        this.callback = callback;
    }

    /**
     * Copies both fields onto the advertise even on failure, so a failed download leaves
     * advertise.bitmap and animatedDrawable null.
     */
    private synchronized void notifyResult(final ErrorCode code) {
        advertise.bitmap = bitmap;
        advertise.animatedDrawable = drawable;
        AdThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDownloadFinished(advertise, code);
                }
            }
        });
    }

    void download(boolean gifImage) {
        if (TextUtils.isEmpty(advertise.imageUrl)) {
            // An empty URL fails at once without a network attempt, still through the callback.
            notifyResult(ErrorCode.URL_ERROR);
            return;
        }
        downloader.download(gifImage, advertise.imageUrl, new RetryDownloadListener(gifImage));
    }

    /**
     * One listener instance is reused across retries, so retryCount and startTime cover the whole
     * sequence of attempts.
     */
    private class RetryDownloadListener implements ImageDownloader.DownloadListener {
        int retryCount;
        boolean gifImage;
        long startTime;

        RetryDownloadListener(boolean gifFormat) {
            retryCount = 0;
            gifImage = gifFormat;
            startTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onBitmapLoaded(String originalUrl, String url, Bitmap loadedBitmap) {
            KeySteps.record("image_download_success", "namespace=" + namespace, "pid=" + advertise.pid, "url=" + url,
                    "count=" + retryCount, "original_url=" + originalUrl);
            bitmap = loadedBitmap;
            notifyResult(ErrorCode.SUCC);
        }


        @Override
        public void onAnimatedImageLoaded(String originalUrl, String url, AnimatedImageDrawable animatedDrawable) {
            try {
                // URLs are encoded only for the log parameters; if encoding throws, the raw values
                // are logged.
                originalUrl = URLEncoder.encode(originalUrl, "UTF-8");
                url = URLEncoder.encode(url, "UTF-8");
            } catch (Exception ex) {
                // keep the unencoded values
            }
            String[] params = {"namespace=" + namespace, "pid=" + advertise.pid, "url=" + url, "count=" + retryCount,
                    "original_url=" + originalUrl, "pic=" + "gif_image",
                    "duration=" + (SystemClock.elapsedRealtime() - startTime)};
            KeySteps.record("image_download_success", params);
            UserTrackLogs.trackAdLog("image_download_success", params);

            drawable = animatedDrawable;
            notifyResult(ErrorCode.SUCC);
        }

        @Override
        public void onFailed(final String originalUrl, String url, String msg, String extraMsg) {
            // The logged count is the number of retries so far, and -1 marks the final failure:
            // the first failure logs 0, the second 1, the third -1.
            int count = retryCount;
            if (retryCount == 2) {
                count = -1;
            }

            // Encoding goes into a separate variable so the retry below reuses the unencoded
            // originalUrl.
            String encodedOriginalUrl = originalUrl;
            try {
                encodedOriginalUrl = URLEncoder.encode(originalUrl, "UTF-8");
                url = URLEncoder.encode(url, "UTF-8");
            } catch (Exception ex) {
                // keep the unencoded values
            }
            String[] params = {"namespace=" + namespace, "pid=" + advertise.pid, "original_url=" + encodedOriginalUrl,
                    "count=" + count, "error_code=" + msg, "error_msg=" + extraMsg, "url=" + url, "pic=" + (gifImage ? "gif_image" : "main_image")};
            UserTrackLogs.trackAdLog("image_download_fail", params);
            KeySteps.record("image_download_fail", params);

            // Allows two retries, so at most three attempts in all, each retry scheduled 100 ms
            // after the failure; the third failure reports NET_ERROR.
            if (retryCount < 2) {
                TaoLog.Logd("AlimamaSdk", "Retry image download...");
                retryCount++;
                AdThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        downloader.download(gifImage, originalUrl, RetryDownloadListener.this);
                    }
                }, 100);
            } else {
                notifyResult(ErrorCode.NET_ERROR);
            }
        }
    }


    public enum ErrorCode {
        SUCC,
        NET_ERROR,
        URL_ERROR
    }

    /**
     * Called on AdThreadExecutor with the advertise, whose bitmap and drawable fields are already
     * set.
     */
    interface DownloadCallback {
        void onDownloadFinished(CpmAdvertise advertise, ErrorCode errorCode);
    }
}
