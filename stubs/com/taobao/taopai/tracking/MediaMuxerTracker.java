package com.taobao.taopai.tracking;

import android.media.MediaFormat;

/** Stand-in for the video engine's muxer tracking: start, stop and each track format written. */
public interface MediaMuxerTracker {
    void onStart();

    void onStop();

    void onWriteMediaSimple(MediaFormat mediaFormat);
}
