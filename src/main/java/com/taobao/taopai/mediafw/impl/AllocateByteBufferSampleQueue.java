/*
 * Bounded queue node between a push-style sink link and a pull-style source link. consumeSample
 * allocates a direct buffer per sample, lets the reader fill it and queues it; produceSample hands
 * the oldest sample to the writer, or asks the sink link for more when the queue is empty. End of
 * stream is recorded in a status bit and reported to the host once the queue is drained.
 * setBufferSize must be non-zero before start.
 */
package com.taobao.taopai.mediafw.impl;

import android.support.annotation.GuardedBy;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleConsumerPort;
import com.taobao.taopai.mediafw.SampleProducerPort;
import com.taobao.taopai.mediafw.SampleReader;
import com.taobao.taopai.mediafw.SampleWriter;
import com.taobao.taopai.mediafw.SimplePullPort;
import com.taobao.taopai.mediafw.SimplePushPort;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class AllocateByteBufferSampleQueue extends AbstractMediaNode
    implements
    SampleConsumerPort<ByteBuffer>,
    SampleProducerPort<ByteBuffer>
{
    private SimplePushPort sinkPortLink;
    private SimplePullPort sourcePortLink;

    @GuardedBy("this")
    private final ArrayDeque<MediaSample<ByteBuffer>> queue = new ArrayDeque<>();

    private int bufferSize;
    /**
     * Upper bound checked by consumeSample; with 10 samples queued it returns -11 without
     * allocating.
     */
    private int capacity = 10;

    @GuardedBy("this")
    private int status; //0x1 : EndOfStream

    /**
     * Subtracted from the pts and dts of every accepted sample.
     */
    private long startTimeUs;

    public AllocateByteBufferSampleQueue(MediaNodeHost host) {
        super(host);
    }

    @Override
    public SampleConsumerPort<ByteBuffer> getSinkPort(int portId) {
        return portId != 0
            ? null
            : this;
    }

    void setSinkPortLink(SimplePushPort sinkPort) {
        this.sinkPortLink = sinkPort;
    }

    @Override
    public void setSinkPortLink(int portId, MediaPort peer) {
        if (portId != 0) {
            throw new IndexOutOfBoundsException();
        }
        // Throws ClassCastException when peer is not a SimplePushPort.
        setSinkPortLink((SimplePushPort) peer);
    }

    @Override
    public SampleProducerPort<ByteBuffer> getSourcePort(int portId) {
        return portId != 0
            ? null
            : this;
    }

    void setSourcePortLink(SimplePullPort sourcePort) {
        this.sourcePortLink = sourcePort;
    }

    @Override
    public void setSourcePortLink(int portId, MediaPort peer) {
        if (portId != 0)
            throw new IndexOutOfBoundsException();
        setSourcePortLink((SimplePullPort)peer);
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public int start() {
        // Zero would make consumeSample allocate empty buffers, so start refuses it.
        if (this.bufferSize == 0)
            throw new IllegalStateException("buffer size not set: " + this.bufferSize);
        this.host.onStateChanged(MediaNode.State.STARTED);
        return 0;
    }

    @Override
    public void stop() {
        this.host.onStateChanged(MediaNode.State.STOPPED);
    }

    @Override
    protected void onSinkPortLinkEndOfStream(int portId) {
        boolean queueEmpty = false;
        synchronized (this) {
            status |= 0x1;
            // Read under the same lock as the flag, so a concurrent consumeSample cannot add a
            // sample between the two steps.
            queueEmpty = queue.isEmpty();
        }
        // With nothing queued, EOS is reported now and the source link is woken so that its next
        // produceSample sees the flag; otherwise produceSample reports it after the last sample is
        // taken.
        if (queueEmpty) {
            host.notifySourcePortEndOfStream(0);
            sourcePortLink.onSampleAvailable(this);
        }
    }

    @Override
    public int consumeSample(SampleReader<ByteBuffer> callback) {
        synchronized (this) {
            if (queue.size() >= capacity) {
                Log.fw("SampleQueue", "Node(%d, %s): sample queue is full", host.getID(), host.getName());
                return -11;
            }
        }
        final MediaSample<ByteBuffer> sample = new MediaSample<>();
        // A new direct buffer of bufferSize bytes is made for each sample; samples are not reused
        // here.
        sample.buffer = ByteBuffer.allocateDirect(bufferSize);

        // A negative result discards the sample and is returned unchanged.
        int rv = callback.readSample(sample);
        if (rv >= 0) {
            // Rebases timestamps; e.g. pts 1500000 with startTimeUs 500000 becomes 1000000.
            sample.pts -= startTimeUs;
            sample.dts -= startTimeUs;
            boolean wakeUp = false;
            synchronized (this) {
                // Wakes only on the change from empty to non-empty, so one message 1 covers a run
                // of samples; onNodeMessage turns it into sourcePortLink.onSampleAvailable.
                wakeUp = queue.isEmpty();
                queue.add(sample);
            }
            if (wakeUp) {
                host.postMessage(1, 0);
            }
        }

        return rv;
    }

    @Override
    public int produceSample(SampleWriter<ByteBuffer> callback) {
        MediaSample<ByteBuffer> sample;

        synchronized (this) {
            sample = queue.poll();
            // Empty after EOS: report to the host and return this branch's fixed code instead of
            // asking for more.
            if (null == sample && (status & 0x1) != 0) {
                host.notifySourcePortEndOfStream(0);
                return -541478725;
            }
        }

        int rv;
        if (null == sample) {
            // Empty before EOS: ask the sink link for another sample and return -11.
            sinkPortLink.requestSample();
            rv = -11;
        } else {
            // The sample was removed before this call and is not queued again, whatever the writer
            // returns.
            rv = callback.writeSample(sample);
        }

        return rv;
    }

    @Override
    public void onNodeMessage(int what, int arg) {
        switch (what) {
            case 1:
                // The null check lets this message arrive before the source link is set.
                if (null != sourcePortLink)
                    sourcePortLink.onSampleAvailable(this);
                break;
            default:
                break;
        }
    }
}
