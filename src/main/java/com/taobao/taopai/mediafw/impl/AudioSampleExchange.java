/*
 * Repacketizes audio: byte buffers of input samples written in through write() are copied into
 * fixed-size output buffers supplied through addSampleBuffer(), each filled buffer is written to
 * the downstream SampleWriterPort in sourcePortLink, and fully consumed inputs are released back
 * to sinkPortLink by id. Both entry calls forward to the handler node's dispatch methods, whose
 * doInput/doOutput handlers queue the item and run doExchange, which pairs the heads of the two
 * queues until one runs dry. Output timestamps come from the input timestamp plus the duration of
 * samples already taken from that input, so configure() must supply the sample rate and sample
 * size before data flows. Upstream end of stream is passed on once, either as a flag on the last
 * queued input or as an output packet of its own.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.MediaFormatSupport;
import com.taobao.taopai.mediafw.IndexedSampleSourcePort;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaPort;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleWriterPort;
import com.taobao.taopai.mediafw.UseBufferSourcePort;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class AudioSampleExchange extends AbstractHandlerNode
    implements SampleWriterPort<ByteBuffer>, UseBufferSourcePort<ByteBuffer> {

    private static final String TAG = "ByteBufferSampleXCHG";

    /**
     * Downstream receiver of filled output packets, set through the cast in setSourcePortLink(int,
     * MediaPort).
     */
    private SampleWriterPort<ByteBuffer> sourcePortLink;

    /**
     * Upstream supplier whose samples arrive through write(); each input sample is returned to it
     * by id once all its bytes have been copied.
     */
    private IndexedSampleSourcePort sinkPortLink;

    /**
     * Input samples waiting to be copied; the head may be partly consumed, with its buffer
     * position marking how far.
     */
    private ArrayDeque<MediaSample<ByteBuffer>> inQueue = new ArrayDeque<>();
    /**
     * Empty output buffers supplied by downstream; the head may be partly filled and is held until
     * more input or end of stream arrives.
     */
    private ArrayDeque<MediaSample<ByteBuffer>> outQueue = new ArrayDeque<>();

    /**
     * Bit 1 records that upstream reached end of stream; bit 2 records that end of stream was
     * already tagged on an input or sent downstream, so it is emitted only once.
     */
    private int status;
    private int sampleRate;

    /**
     * Bytes per audio sample from MediaFormatSupport, used to turn copied byte counts into sample
     * counts.
     */
    private int sampleByteSize;
    /**
     * Samples already copied out of the current head input; reset to 0 whenever that input is
     * removed and used to offset the next output timestamp.
     */
    private int packetSampleCount;

    public AudioSampleExchange(MediaNodeHost host, Looper looper) {
        super(host, looper);
    }

    @Override
    public UseBufferSourcePort<ByteBuffer> getSourcePort(int portID) {
        UseBufferSourcePort<ByteBuffer> port = null;
        switch (portID) {
        case 0:
            port = this;
            break;
        }
        return port;
    }

    void setSourcePortLink(SampleWriterPort<ByteBuffer> link) {
        this.sourcePortLink = link;
    }

    @Override
    public void setSourcePortLink(int srcPortID, MediaPort link) {
        switch (srcPortID) {
        case 0:
            setSourcePortLink((SampleWriterPort<ByteBuffer>) link);
            break;
        default:
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public SampleWriterPort<ByteBuffer> getSinkPort(int portID) {
        if (portID == 0) {
            return this;
        }
        return null;
    }

    void setSinkPortLink(IndexedSampleSourcePort link) {
        this.sinkPortLink = link;
    }

    @Override
    public void setSinkPortLink(int sinkPortID, MediaPort link) {
        if (sinkPortID == 0) {
            setSinkPortLink((IndexedSampleSourcePort) link);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Must run before any exchange: sampleRate is a divisor in getPacketTimestampOffset and
     * sampleByteSize in doExchangeOnce, so zero values would throw ArithmeticException.
     */
    public void configure(MediaFormat format) {
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        sampleByteSize = MediaFormatSupport.getAudioSampleByteSize(format);
    }

    @Override
    protected int onBeforeStart() {
        // Returns -1 and logs which link is missing if either port is unconnected; the source link
        // is checked first.
        int rtn = 0;
        if (sourcePortLink == null) {
            rtn = -1;
            Log.fi(TAG, "Node(%d, %s): source port not connected", host.getID(), host.getName());
        } else if (sinkPortLink == null) {
            rtn = -1;
            Log.fi(TAG, "Node(%d, %s): sink port not connected", host.getID(), host.getName());
        }
        return rtn;
    }

    @Override
    public boolean write(MediaSample<ByteBuffer> sample) {
        // Always reports acceptance; the sample is queued by doInput rather than copied here.
        sendOrDispatchInput(0, 0, sample);
        return true;
    }

    @Override
    public void addSampleBuffer(int id, ByteBuffer buf) {
        // The id travels as the message argument so doOutput can tag the output sample with it.
        sendOrDispatchOutput(id, 0, buf);
    }

    @Override
    protected void doSinkPortLinkEndOfStream(int arg) {
        status |= 1;
        doCheckedEndOfStream();
    }

    @Override
    protected void doInput(int what, int arg1, Object obj) {
        MediaSample<ByteBuffer> sample = (MediaSample<ByteBuffer>) obj;
        // Appending keeps arrival order, so bytes leave in the order they came in.
        inQueue.addLast(sample);
        Log.fv(TAG, "Node(%d, %s): doInput in=%d", host.getID(), host.getName(), inQueue.size());
        doExchange();
    }

    @Override
    protected void doOutput(int sampleID, int arg1, Object obj) {
        // clear() resets position to 0 and limit to capacity, so a fresh buffer reports position 0
        // and gets its timestamps on its first fill.
        MediaSample<ByteBuffer> sample = new MediaSample<>();
        sample.id = sampleID;
        sample.buffer = (ByteBuffer) obj;
        sample.buffer.clear();
        outQueue.addLast(sample);
        Log.fv(TAG, "Node(%d, %s): doOutput out=%d", host.getID(), host.getName(), outQueue.size());
        doExchange();
    }

    private long getPacketTimestampOffset() {
        // Converts samples already taken from the head input into microseconds, e.g. 1024 samples
        // at 44100 Hz give 1024 * 1000000 / 44100 = 23219 us; the long literal keeps the product
        // from overflowing int.
        return packetSampleCount * 1000000L / sampleRate;
    }

    private void doExchange() {
        // Each pass removes at least one of the two heads, so the loop ends once either queue is
        // empty.
        while (!inQueue.isEmpty() && !outQueue.isEmpty()) {
            doExchangeOnce();
        }
        // Runs after every exchange so a pending end of stream goes out as soon as the queues
        // allow.
        doCheckedEndOfStream();
    }

    private void doExchangeOnce() {
        MediaSample<ByteBuffer> in = inQueue.peekFirst();
        MediaSample<ByteBuffer> out = outQueue.peekFirst();

        // Timestamps are set only while the output is empty, so a packet built from several inputs
        // keeps the time of its first byte.
        if (out.buffer.position() == 0) {
            out.pts = in.pts + getPacketTimestampOffset();
            out.dts = in.dts + getPacketTimestampOffset();
        }
        // Flags follow the latest contributing input, which is how an end-of-stream tag on the
        // last input reaches the output.
        out.flags = in.flags;

        final int inRemaining = in.buffer.remaining();
        final int outRemaining = out.buffer.remaining();
        // Case one: the whole input fits with room to spare, e.g. 1000 bytes into a buffer with
        // 4096 left.
        if (inRemaining < outRemaining) {
            // consumed all
            out.buffer.put(in.buffer);
            Log.fv(TAG, "Node(%d, %s): partial packet size=%d flags=%d pts=%d ", host.getID(), host.getName(), inRemaining, out.flags, out.pts);
            // Without end of stream the partly filled output stays at the queue head for the next
            // input and is not sent; with it, flip limits the buffer to the bytes written and it
            // is sent now.
            if ((out.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                out = null;
            } else {
                out.buffer.flip();
                outQueue.removeFirst();
            }
            // The input is fully consumed, so it is removed and, because in stays set, released
            // upstream below.
            inQueue.removeFirst();
            // adjust timestamp for next output packet
            packetSampleCount = 0;
        } else {
            // fill the out buffer
            int limit = in.buffer.limit();
            // Case two: the input holds at least as much as the output can take; the limit is
            // narrowed so put copies exactly outRemaining bytes, then restored so the rest of the
            // input stays readable.
            in.buffer.limit(in.buffer.position() + outRemaining);
            out.buffer.put(in.buffer);
            in.buffer.limit(limit);
            // The full buffer is rewound to position 0 for the reader; its limit remains at
            // capacity.
            out.buffer.rewind();
            Log.fv(TAG, "Node(%d, %s): send packet size=%d flags=%d pts=%d ", host.getID(), host.getName(), outRemaining, out.flags, out.pts);
            outQueue.removeFirst();

            // Leftover input bytes keep the input queued and unreleased, and the samples taken
            // advance the next packet's timestamp, e.g. 4096 bytes at 4 bytes per sample add 1024;
            // an exact fit removes the input instead.
            if (inRemaining > outRemaining) {
                in = null;
                packetSampleCount += outRemaining / sampleByteSize;
            } else {
                inQueue.removeFirst();
                packetSampleCount = 0;
            }
        }

        // in is still set only when the input was fully consumed; Long.MAX_VALUE is passed as the
        // release time.
        if (in != null) {
            Log.fv(TAG, "Node(%d, %s): releasing one in sample", host.getID(), host.getName());
            sinkPortLink.releaseSample(in.id, Long.MAX_VALUE);
        }

        if (out != null) {
            Log.fv(TAG, "Node(%d, %s): releasing one out sample", host.getID(), host.getName());
            // Sending a packet that carries end of stream sets bit 2 so doCheckedEndOfStream won't
            // emit another.
            if ((out.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                status |= 2;
            }
            sourcePortLink.write(out);
        }
    }

    private void doCheckedEndOfStream() {
        // Acts only after upstream has ended and before end of stream was carried on; with both
        // queues empty it does nothing and is retried on the next doExchange.
        if ((status & 1) != 0 && (status & 2) == 0) {
            if (!inQueue.isEmpty()) {
                // tag EOS instead of creating an empty packet
                MediaSample<ByteBuffer> in = inQueue.getLast();
                in.flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                status |= 2;
            } else if (!outQueue.isEmpty()) {
                // create an empty end-of-stream packet
                MediaSample<ByteBuffer> out = outQueue.removeFirst();
                // flip sets the limit to the bytes already written, zero for an untouched buffer,
                // and the flags are replaced by end of stream alone.
                out.buffer.flip();
                out.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                sourcePortLink.write(out);
                status |= 2;
            }
        }
    }

}
