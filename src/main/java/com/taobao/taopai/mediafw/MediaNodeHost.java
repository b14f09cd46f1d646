/*
 * Per-node host that a node reports progress, errors, source end of stream, state and port
 * configuration to, and which supplies its id, name, message posting and a thread check.
 */
package com.taobao.taopai.mediafw;

import com.taobao.taopai.exception.CalledFromWrongThreadException;

public abstract class MediaNodeHost {
    /**
     * AbstractMediaNode.onHostMessage routes this code to onSinkPortLinkEndOfStream(arg).
     */
    public static final int MESSAGE_SINK_PORT_LINK_EOS = 1;

    public abstract void sendProgress(float progress);

    public abstract void sendError(Throwable ex, int id);

    public abstract void notifySourcePortEndOfStream(int id);

    public abstract void onStateChanged(MediaNode.State state);

    public abstract void onSinkPortConfigured(int id);

    public abstract void onSourcePortConfigured(int id);

    public abstract int getID();

    public abstract String getName();

    public abstract void postMessage(int id, int arg);

    public abstract void postCallback(Runnable runnable);

    public abstract void threadGuard() throws CalledFromWrongThreadException;
}
