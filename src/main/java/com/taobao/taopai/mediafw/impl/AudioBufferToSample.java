/*
 * Turns raw audio read by a callback into timestamped samples. Each call fills one free buffer,
 * stamps it from a running frame count and forwards it. When no free buffer is queued, the data is
 * read into a scratch buffer and dropped.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.MediaFormatSupport;
import com.taobao.taopai.mediafw.ByteBufferReader;
import com.taobao.taopai.mediafw.ByteBufferReceiverPort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaSample;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioBufferToSample extends AbstractUseBufferNode<ByteBuffer> implements ByteBufferReceiverPort {
    private int sampleRate;
    private int sampleByteSize;
    private long sampleCount;
    private final ByteBuffer fallback = ByteBuffer.allocateDirect(8192);

    public AudioBufferToSample(MediaNodeHost host) {
        super(host);
    }

    /**
     * Must run before receiveBuffer, which divides by both values.
     */
    public void configure(int sampleRate, int encoding, int channelCount) {
        this.sampleRate = sampleRate;
        this.sampleByteSize = MediaFormatSupport.getAudioSampleByteSize(encoding, channelCount);
    }

    @Override
    public int receiveBuffer(ByteBufferReader callback) {
        int rv;
        final MediaSample<ByteBuffer> sample = this.dequeueSample();
        if (sample != null) {
            rv = callback.read(sample.buffer);
            // A zero or negative read returns the buffer to the free queue without sending it.
            if (rv > 0) {
                ((Buffer) sample.buffer).limit(rv);
                // Integer division drops any partial frame; e.g. 4096 bytes at 4 bytes per frame
                // gives 1024.
                final int sampleCount = rv / this.sampleByteSize;
                // pts counts the frames before this buffer: at 44100 Hz, after 1024 frames the
                // next pts is 1024000000 / 44100 = 23219 us.
                sample.pts = this.sampleCount * 1000000L / sampleRate;
                this.sampleCount += sampleCount;
                this.enqueueSample(sample);
            } else {
                this.cancelSample(sample);
            }
        } else {
            // no free sample buffer: read into the fallback buffer and discard
            Log.fw("AudioBufferToSample", "Node(%d, %s): dropping audio sample", this.host.getID(), this.host.getName());
            ((Buffer) this.fallback).clear();
            // The read result is returned even though nothing is sent on.
            rv = callback.read(this.fallback);
        }
        return rv;
    }
}
