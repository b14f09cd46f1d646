package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the video SDK's frame extractor: takes count frames spread evenly over
 * [start, end] (microseconds) of a video on a worker thread and hands each to the listener on the
 * main thread, in order; a frame that cannot be read comes as null.
 */
public class TPMediaFrame {
    /** Hears each frame, by its index. */
    public interface IListener {
        void onSuccess(int index, Bitmap bitmap);
    }

    private final String path;
    private final long startUs;
    private final long endUs;
    private final int count;
    private final IListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean released;

    public TPMediaFrame(Context context, String path, long startUs, long endUs, int count, IListener listener) {
        this.path = path;
        this.startUs = startUs;
        this.endUs = endUs;
        this.count = count;
        this.listener = listener;
    }

    public void start() {
        new Thread(this::extract, "TPMediaFrame").start();
    }

    public void release() {
        released = true;
    }

    private void extract() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            long span = Math.max(0, endUs - startUs);
            for (int i = 0; i < count && !released; i++) {
                long at = count <= 1 ? startUs : startUs + span * i / (count - 1);
                Bitmap frame = null;
                try {
                    frame = retriever.getFrameAtTime(at, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } catch (RuntimeException ignored) {
                    // a frame that cannot be read is handed on as null
                }
                final int index = i;
                final Bitmap bitmap = frame;
                main.post(() -> {
                    if (!released) {
                        listener.onSuccess(index, bitmap);
                    }
                });
            }
        } catch (RuntimeException e) {
            // the video cannot be opened: no frames
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }
}
