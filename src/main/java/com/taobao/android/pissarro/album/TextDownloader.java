/*
 * Fetches a url as text in a caller-chosen charset through the Pissarro downloader. An existing
 * file for that url is reused with no expiry. Reads of existing files run on one static
 * single-thread executor shared by every instance. Each result is posted to the main thread
 * through notifyFinish or notifyFail.
 */
package com.taobao.android.pissarro.album;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.adaptive.download.DownloadListener;
import com.taobao.android.pissarro.adaptive.download.Downloader;
import com.taobao.android.pissarro.adaptive.download.Options;
import com.taobao.android.pissarro.util.FileUtils;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TextDownloader {

    public Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Downloader downloader;
    /**
     * Static, so reads from every TextDownloader run one at a time on the same thread.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    public interface TextDownloadListener {

        void onFinish(String url, String text);

        void onFail(String msg);
    }

    public TextDownloader(Context context) {
        this.context = context;
        this.downloader = Pissarro.getDownloader();
    }

    private void notifyFail(final String msg, final TextDownloadListener listener) {

        // Posts to the main looper so the listener runs on the UI thread, as notifyFinish does
        // too.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(msg);
            }
        });

    }

    private void notifyFinish(final String url, final String text,
        final TextDownloadListener listener) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(url, text);
            }
        });

    }

    public void download(final String url, final String charset,
        final TextDownloadListener listener) {

        Options options = new Options(url, context);
        final File file = downloader.getFile(options);
        // Any existing file counts as a hit; unlike the mapping loader, there is no timestamp
        // check.
        if (file.exists()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    String text = FileUtils.readFile(file, charset);
                    notifyFinish(url, text, listener);
                }
            });
        } else {

            downloader.download(options, new DownloadListener() {
                @Override
                public void onDownloadFinish(String url, String path) {
                    // The caller's charset, such as gbk, decodes the downloaded file.
                    String text = FileUtils.readFile(new File(path), charset);
                    notifyFinish(url, text, listener);
                }

                @Override
                public void onDownloadStart(String url, String msg) {
                    // The message passed to onDownloadStart is reported to the listener as a
                    // failure.
                    notifyFail(msg, listener);
                }
            });

        }

    }

}
