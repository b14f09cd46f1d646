package com.taobao.taopai.mediafw;

/**
 * Stand-in for the video engine's graph builder callback: the pipeline asks it to add and connect
 * nodes whenever it (re)starts; the result is the client's own status code.
 */
public interface MediaGraphClient {
    int mutate(MediaPipeline pipeline, MediaGraph graph) throws Throwable;
}
