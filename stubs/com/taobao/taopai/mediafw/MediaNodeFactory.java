package com.taobao.taopai.mediafw;

/** Stand-in for the video engine's node factory: makes a node for the host the pipeline gives it. */
public interface MediaNodeFactory<N extends MediaNode> {
    N newMediaNode(MediaNodeHost host) throws Throwable;
}
