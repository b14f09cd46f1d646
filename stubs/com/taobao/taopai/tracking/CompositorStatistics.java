package com.taobao.taopai.tracking;

/** Stand-in for the video engine's per-frame compositing statistics callback. */
public interface CompositorStatistics {
    void onBeginFrame();

    void onEndFrame();

    void onRenderProgress(int stage);
}
