/*
 * Sits between an upstream surface image producer and a downstream pull port, and caps how many
 * rendered images may be outstanding at once. counter rises in onEndRender and falls in
 * notifyImageConsumed. onBeforeBeginRender allows rendering only while counter is below depth, and
 * each consumption that leaves room asks upstream for another image. End-of-stream from upstream
 * is held back until counter is zero, then forwarded through the host on source port 0.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.SimplePullPort;
import com.taobao.taopai.mediafw.SurfaceImageConsumerPort;
import com.taobao.taopai.mediafw.SurfaceImageProducerPort;

/**
 * A surface link that limits the number of outstanding images of the upstream component.
 */
public class SurfaceLink extends AbstractMediaNode implements SurfaceImageConsumerPort, SurfaceImageProducerPort {

    /**
     * The channel depth.
     */
    private final int depth;

    /**
     * The image count in the pipeline.
     */
    private int counter;

    /**
     * Whether upstream signaled end-of-stream.
     */
    private boolean endOfStream;

    private SimplePullPort sourcePortLink;

    private SurfaceImageProducerPort sinkPortLink;

    /**
     * depth is the cap that onBeforeBeginRender checks; the one-argument constructor uses 1.
     */
    public SurfaceLink(MediaNodeHost host, int depth) {
        super(host);
        this.counter = 0;
        this.depth = depth;
    }

    public SurfaceLink(MediaNodeHost host) {
        this(host, 1);
    }

    @Override
    public int start() {
        // Both links must be set, otherwise -1 is returned and no state change is reported.
        if (null == sinkPortLink || null == sourcePortLink) {
            return -1;
        }
        host.onStateChanged(MediaNode.State.STARTED);
        return 0;
    }

    @Override
    public void stop() {
        host.onStateChanged(MediaNode.State.STOPPED);
    }

    @Override
    public SurfaceImageConsumerPort getSinkPort(int id) {
        return (0 == id) ? this : null;
    }

    @Override
    public void setSinkPortLink(int id, MediaPort link) {
        if (0 == id) {
            this.sinkPortLink = (SurfaceImageProducerPort) link;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public SurfaceImageProducerPort getSourcePort(int id) {
        return (0 == id) ? this : null;
    }

    @Override
    public void setSourcePortLink(int id, MediaPort link) {
        if (0 == id) {
            this.sourcePortLink = (SimplePullPort) link;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    protected synchronized void onSinkPortLinkEndOfStream(int id) {
        endOfStream = true;
        checkedSignalSourcePortEndOfStream_l();
    }

    @Override
    public synchronized boolean onBeforeBeginRender() {
        // With depth 1, counter 0 allows a render; onEndRender then makes it 1, and further
        // renders are refused until notifyImageConsumed brings it back to 0.
        return (counter < depth);
    }

    @Override
    public void onBeginRender() {
    }

    @Override
    public synchronized void onEndRender() {
        ++counter;
    }

    @Override
    public synchronized void notifyImageConsumed() {
        --counter;

        // E.g. with depth 2, counter dropping from 2 to 1 notifies upstream while still holding
        // this node's lock.
        if (counter < depth) {
            // Fetch a new image from the upstream.
            sinkPortLink.notifyImageConsumed();
        }

        checkedSignalSourcePortEndOfStream_l();
    }

    /**
     * Called only from synchronized methods, so counter and endOfStream are read under the node's
     * lock.
     */
    private void checkedSignalSourcePortEndOfStream_l() {
        if (endOfStream) {
            if (0 == counter) {
                host.notifySourcePortEndOfStream(0);
            } else {
                Log.fi(TAG, "Node(%d, %s): outstanding image count: %d",
                        host.getID(), host.getName(), counter
                );
            }
        }
    }

    private static final String TAG = "SurfaceLink";

}
