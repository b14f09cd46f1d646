package com.taobao.taopai.mediafw;

/**
 * Stand-in for the video engine's port that consumes images drawn into a surface: asked before a
 * frame is drawn (false: skip it), then told when drawing begins and ends.
 */
public interface SurfaceImageConsumerPort extends MediaPort {
    boolean onBeforeBeginRender();

    void onBeginRender();

    void onEndRender();
}
