/*
 * Passes samples from an upstream buffer node to a downstream pull consumer. When a sample becomes
 * available, the linked push port is asked to request one, and consumeSample hands the next queued
 * sample to the reader. A sample the reader rejects goes to cancelSample; an accepted one goes to
 * enqueueSample.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleConsumerPort;
import com.taobao.taopai.mediafw.SampleReader;
import com.taobao.taopai.mediafw.SimplePushPort;

/**
 * A queue that connects an upstream back-end with a downstream front-end.
 */
public class UseBufferSampleQueue<T> extends AbstractUseBufferNode<T> implements SampleConsumerPort<T> {

    private SimplePushPort sinkPortLink;

    public UseBufferSampleQueue(MediaNodeHost host) {
        super(host);
    }

    @Override
    public SampleConsumerPort<T> getSinkPort(int portId) {
        return (0 == portId) ? this : null;
    }

    private void setSinkPortLink(SimplePushPort link) {
        this.sinkPortLink = link;
    }

    @Override
    public void setSinkPortLink(int portId, MediaPort link) {
        if (0 == portId) {
            setSinkPortLink((SimplePushPort) link);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    protected void onSampleAvailable() {
        // Needs the sink port link to be set first.
        sinkPortLink.requestSample();
    }

    @Override
    public int consumeSample(SampleReader<T> finisher) {
        final int rv;

        final MediaSample<T> sample = dequeueSample();
        if (null == sample) {
            // no sample available yet, try again later
            rv = -11;
        } else {
            rv = finisher.readSample(sample);

            // The reader's result is returned as is; a negative value marks the sample rejected,
            // and -11 means no sample was queued.
            if (rv < 0) {
                cancelSample(sample);
            } else {
                enqueueSample(sample);
            }
        }

        return rv;
    }
}
