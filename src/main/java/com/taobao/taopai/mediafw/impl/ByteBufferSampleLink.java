/*
 * Buffers packets between an upstream writer and a downstream consumer that pulls them. write
 * rescales timestamps by timeScale and releases packets outside [inPointUs, outPointUs) at once.
 * Other packets are queued, and write returns false as a back-pressure hint once queueSize packets
 * are held. The consumer is told through onSampleAvailable and then calls produceSample. That call
 * dequeues one packet, shifts its timestamps by startTimeUs, passes it to the drain and releases
 * its buffer upstream by id. In status, bit 1 means started and bit 2 means upstream ended; status
 * and queue are both guarded by this.
 */
package com.taobao.taopai.mediafw.impl;

import android.support.annotation.GuardedBy;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.IndexedSampleSourcePort;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleProducerPort;
import com.taobao.taopai.mediafw.SampleWriter;
import com.taobao.taopai.mediafw.SampleWriterPort;
import com.taobao.taopai.mediafw.SimplePullPort;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * ByteBufferSampleLink; connects 2 buffer producer/consumer
 */
public class ByteBufferSampleLink extends AbstractMediaNode
        implements SampleProducerPort<ByteBuffer>, SampleWriterPort<ByteBuffer> {

    private static final String TAG = "ByteBufferSampleLink";

    /**
     * standard time scale
     */
    public static final float NO_TIME_SCALE = 1.0f;

    private IndexedSampleSourcePort sinkPortLink;

    private SimplePullPort sourcePortLink;

    /**
     * offset subtracted from sample timestamps
     */
    private long startTimeUs;

    /**
     * speed adjustment
     */
    private float timeScale = NO_TIME_SCALE;

    /**
     * in point
     */
    private long inPointUs = Long.MIN_VALUE;

    /**
     * out point
     */
    private long outPointUs = Long.MAX_VALUE;

    @GuardedBy("this")
    final ArrayDeque<MediaSample> queue = new ArrayDeque<>();

    @GuardedBy("this")
    private int status;

    /**
     * maximum queue size
     */
    private final int queueSize = 10;

    public ByteBufferSampleLink(MediaNodeHost host) {
        super(host);
    }

    public void setTimeScale(float scale) {
        this.timeScale = scale;
    }

    @Override
    public SampleWriterPort getSinkPort(int portID) {
        if (portID == 0) {
            return this;
        }
        return null;
    }

    @Override
    public void setSinkPortLink(int sinkPortID, MediaPort link) {
        if (sinkPortID != 0) {
            throw new IndexOutOfBoundsException();
        }

        this.sinkPortLink = (IndexedSampleSourcePort) link;
    }

    /**
     * Returns this for any port id, while getSinkPort accepts only 0.
     */
    @Override
    public SampleProducerPort<ByteBuffer> getSourcePort(int portID) {
        return this;
    }

    @Override
    public void setSourcePortLink(int sourcePortID, MediaPort link) {
        if (sourcePortID != 0) {
            throw new IndexOutOfBoundsException();
        }

        this.sourcePortLink = (SimplePullPort) link;
    }

    @Override
    public int start() {
        int error;
        // Only the source link is checked here; a missing sink link is not reported by start.
        if (sourcePortLink == null) {
            error = -1;
            Log.fd(TAG, "Node(%d, %s): source port is not connected", host.getID(), host.getName());
        } else {
            error = 0;
            host.onStateChanged(MediaNode.State.STARTED);
            synchronized (this) {
                status |= 1;
            }
            // One notice right after start lets the consumer pull packets that were queued before
            // starting.
            sourcePortLink.onSampleAvailable(this);
        }
        return error;
    }

    @Override
    public void stop() {
        host.onStateChanged(MediaNode.State.STOPPED);
    }

    /**
     * @return requesting more input
     */
    @Override
    public boolean write(MediaSample<ByteBuffer> pkt) {
        boolean rtn;
        // Example: with timeScale 2.0, pts 1500 becomes 3000; the cast truncates. Scaling happens
        // before the range check, so the in and out points are compared with scaled times.
        if (NO_TIME_SCALE != timeScale) {
            pkt.pts = (long) (timeScale * pkt.pts);
            pkt.dts = (long) (timeScale * pkt.dts);
        }

        if (inPointUs <= pkt.pts && pkt.pts < outPointUs) {
            boolean notify = false;
            synchronized (this) {
                // Only a change from empty to non-empty, after start, triggers a notice.
                if (isStarted_l() && queue.isEmpty()) {
                    notify = true;
                }
                queue.addLast(pkt);
                // Returns false once the queue reaches 10 entries, e.g. 9 before plus this one;
                // the packet is still queued.
                rtn = queue.size() < queueSize ? true : false;
            }
            // The notice is sent outside the lock.
            if (notify) {
                sourcePortLink.onSampleAvailable(this);
            }
        } else {
            // Packets outside the range go straight back upstream unrendered, and write returns
            // false.
            sinkPortLink.releaseSample(pkt.id, Long.MAX_VALUE);
            rtn = false;
        }

        return rtn;
    }

    @GuardedBy("this")
    private boolean isStarted_l() {
        return (status & 1) > 0 ? true : false;
    }

    @Override
    protected void onSinkPortLinkEndOfStream(int port_id) {
        Log.fv(TAG, "Node(%d, %s): SinkPortLink %d EOS", host.getID(), host.getName(), port_id);

        synchronized (this) {
            // Waking the consumer lets produceSample see an empty queue together with bit 2 and
            // report the end.
            status |= 2;
        }

        // wake the source up
        if (sourcePortLink != null) {
            sourcePortLink.onSampleAvailable(this);
        }
    }

    @Override
    public int produceSample(SampleWriter<ByteBuffer> drain) {
        int error;
        MediaSample<ByteBuffer> packet;
        synchronized (this) {
            packet = queue.pollFirst();
            // An empty queue before end of stream returns -11 and changes nothing.
            if (packet == null && (status & 2) == 0) {
                Log.fv(TAG, "Node(%d, %s): queue empty", host.getID(), host.getName());
                return -11;
            }
        }

        if (packet == null) {
            // After end of stream with an empty queue, downstream is notified and -541478725 is
            // returned; every later call repeats this.
            host.notifySourcePortEndOfStream(0);
            error = -541478725;
        } else {
            packet.pts -= startTimeUs;
            packet.dts -= startTimeUs;
            try {
                error = drain.writeSample(packet);
            } finally {
                // The finally block releases the buffer upstream even if writeSample throws, so
                // the drain must finish with the packet data inside writeSample.
                sinkPortLink.releaseSample(packet.id, Long.MAX_VALUE);
            }
        }
        return error;
    }

}
