package com.taobao.taopai.tracking;

/** Stand-in for the video engine's first-frame timing: from start until the first frame shows. */
public interface FirstFrameRenderTracker {
    void onStart();

    void onStop();
}
