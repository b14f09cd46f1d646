/*
 * Graph builder: addNode makes a node from a factory and returns its Provider, connect joins one
 * node's source port index to another's sink port index, and findNode looks nodes up by id.
 */
package com.taobao.taopai.mediafw;

import android.support.annotation.Nullable;

import javax.inject.Provider;

public interface MediaGraph {
    int NO_ID = -1;

    <N extends MediaNode>
    Provider<N> addNode(int id, String name, MediaNodeFactory<N> factory) throws Throwable;

    void connect(
            Provider<? extends MediaNode> source,
            int sourcePort,
            Provider<? extends MediaNode> sink,
            int sinkPort
    );

    <T extends MediaNode>
    Provider<T> findNode(int id);

    <T extends MediaNode>
    Provider<T> findNode(int id, @Nullable String name);

    <T extends MediaNode>
    boolean isSourceConnected(Provider<T> source, int index);
}
