/*
 * Handle to a running pipeline: stop, close, stopped check, and id lookup for a node's Provider.
 */
package com.taobao.taopai.mediafw;

import java.io.Closeable;

import javax.inject.Provider;

public interface MediaPipeline extends Closeable {

    void stop();

    @Override
    void close();

    boolean isStopped();

    int getNodeID(Provider<? extends MediaNode> node);
}
