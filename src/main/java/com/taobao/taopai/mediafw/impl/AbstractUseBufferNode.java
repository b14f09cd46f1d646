/*
 * Base for a node that fills buffers handed in through addSampleBuffer. Each buffer is stored as a
 * free sample; a subclass takes one with dequeueSample, fills it, and either sends it on with
 * enqueueSample or returns it with cancelSample. End of stream from the sink link is held until it
 * can be forwarded, and a status word under the object lock makes sure it is forwarded at most
 * once.
 */
package com.taobao.taopai.mediafw.impl;

import android.support.annotation.GuardedBy;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.AllocateBufferSinkPort;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleWriterPort;
import com.taobao.taopai.mediafw.UseBufferSourcePort;

import java.util.ArrayDeque;

public abstract class AbstractUseBufferNode<T> extends AbstractMediaNode implements UseBufferSourcePort<T> {
    /**
     * Spare MediaSample holders that addSampleBuffer polls before allocating a new one.
     */
    @GuardedBy("this")
    private final ArrayDeque<MediaSample<T>> sampleCache = new ArrayDeque<>();
    /**
     * Free samples whose buffers are waiting to be filled.
     */
    @GuardedBy("this")
    private final ArrayDeque<MediaSample<T>> queue = new ArrayDeque<>();
    /**
     * Receives filled samples; it must be set before enqueueSample is called.
     */
    private SampleWriterPort<T> sourcePortLink;
    // 0x1: sink port link EOS, 0x2: EOS sent
    @GuardedBy("this")
    private int status;

    public AbstractUseBufferNode(MediaNodeHost host) {
        super(host);
    }

    @Override
    public final UseBufferSourcePort<T> getSourcePort(int portId) {
        return portId != 0
            ? null
            : this;
    }

    @Override
    public final void setSourcePortLink(int portId, MediaPort peer) {
        if (portId != 0) {
            throw new IndexOutOfBoundsException();
        }
        // Throws ClassCastException when peer is not a SampleWriterPort.
        setSourcePortLink((SampleWriterPort<T>)peer);
    }

    final void setSourcePortLink(SampleWriterPort<T> peer) {
        this.sourcePortLink = peer;
    }

    @Override
    public int start() {
        // Reports no queued samples at start.
        final int queueSize = 0;
        host.onStateChanged(MediaNode.State.STARTED);
        return queueSize;
    }

    @Override
    public void stop() {
        host.onStateChanged(MediaNode.State.STOPPED);
    }

    protected void onSampleAvailable() {
    }

    /**
     * Returns null when no free sample is queued.
     */
    protected final MediaSample<T> dequeueSample() {
        synchronized (this) {
            return queue.poll();
        }
    }

    protected final void cancelSample(MediaSample<T> sample) {
        synchronized (this) {
            // Puts an unfilled sample back at the tail so that a later dequeueSample can reuse its
            // buffer.
            queue.add(sample);
        }
    }

    protected final void enqueueSample(MediaSample<T> sample) {
        // Filled samples bypass queue and go straight to the link.
        sourcePortLink.write(sample);
    }

    @Override
    public void addSampleBuffer(int id, T buffer) {
        boolean wakeUp = false;
        synchronized (this) {
            MediaSample<T> sample = sampleCache.poll();
            if (null == sample) {
                sample = new MediaSample<>();
            }
            sample.buffer = buffer;
            sample.id = id;
            // Before end of stream, the subclass is woken only when this buffer turns an empty
            // queue non-empty; later buffers join a queue it was already told about.
            if ((status & 1) == 0) {
                wakeUp = queue.isEmpty();
            }
            else {
                // After end of stream, this posts the code that onNodeMessage answers with
                // doSendEndOfStream, which may have stopped earlier for lack of a sample.
                host.postMessage(MediaNodeHost.MESSAGE_SINK_PORT_LINK_EOS, 0);
            }
            queue.add(sample);
        }

        // The callback runs after the lock is released, so subclass code never runs while holding
        // it.
        if (wakeUp) {
            onSampleAvailable();
        }
    }

    protected void doSendEndOfStream() {
        MediaSample<T> sample = null;
        synchronized (this) {
            // Bit 2 means EOS was already sent, so repeat calls from the host message and the sink
            // EOS path return here.
            if ((status & 2) != 0) {
                Log.fv("UseBufferNode", "Host(%d, %s): EOS already signaled", host.getID(), host.getName());
                return;
            }
            // An AllocateBufferSinkPort link needs a free sample to carry EOS; with none queued,
            // bit 2 stays clear so that a later addSampleBuffer can trigger a retry.
            if (sourcePortLink instanceof AllocateBufferSinkPort && null == (sample = queue.poll())) {
                Log.fd("UseBufferNode", "Host(%d, %s): sample not available of EOS", host.getID(), host.getName());
                return;
            }
            // Set under the lock before notifying, so a concurrent call sees it and stops.
            status |= 2;
        }
        host.notifySourcePortEndOfStream(0);

        // Other link types get only the host notification, and sample stays null for them.
        if (null != sample) {
            final AllocateBufferSinkPort<T> link = (AllocateBufferSinkPort<T>) sourcePortLink;
            link.writeEndOfStream(sample);
        }
    }

    @Override
    protected final void onSinkPortLinkEndOfStream(int portId) {
        Log.fd("UseBufferNode", "Node(%d, %s): SinkPortLink EOS", host.getID(), host.getName());
        synchronized (this) {
            // Records sink EOS so that later addSampleBuffer calls post the retry message.
            status |= 1;
        }
        doSendEndOfStream();
    }

    @Override
    public void onNodeMessage(int what, int arg) {
        switch (what) {
            case MediaNodeHost.MESSAGE_SINK_PORT_LINK_EOS:
                doSendEndOfStream();
                break;
            default:
                break;
        }
    }
}
