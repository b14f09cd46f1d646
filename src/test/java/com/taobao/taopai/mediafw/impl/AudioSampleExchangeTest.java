/*
 * Feeds input samples to an audio exchange and collects what it writes to its source port,
 * checking how input bytes are split across the output buffers offered with addSampleBuffer.
 * Before each test, setUp configures the format and links both ports. The sink link ignores its
 * callbacks, and the source link appends each written sample to sent.
 */
package com.taobao.taopai.mediafw.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.mediafw.IndexedSampleSourcePort;
import com.taobao.taopai.mediafw.MediaNode;
import com.taobao.taopai.mediafw.MediaNodeHost;
import com.taobao.taopai.mediafw.MediaSample;
import com.taobao.taopai.mediafw.SampleWriterPort;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The exchange repacks 16-bit mono audio at 48 kHz into the output buffers it is offered, keeping each packet's time. */
@RunWith(RobolectricTestRunner.class)
public class AudioSampleExchangeTest {

    /**
     * Every packet the exchange writes to source port 0, in order.
     */
    private final List<MediaSample<ByteBuffer>> sent = new ArrayList<>();
    private AudioSampleExchange exchange;

    @Before
    public void setUp() {
        exchange = new AudioSampleExchange(new Host(), Looper.getMainLooper());
        exchange.configure(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 48000, 1));
        exchange.setSourcePortLink(0, (SampleWriterPort<ByteBuffer>) sample -> sent.add(sample));
        exchange.setSinkPortLink(0, (IndexedSampleSourcePort) (id, timestamp) -> { });
    }

    @Test
    public void aShortLastInputIsSentAsAPacketOfItsOwnBytes() {
        // One 16-byte buffer is offered, but the input holds only 8 bytes and ends the stream, so
        // the single packet runs from position 0 to 8.
        exchange.addSampleBuffer(0, ByteBuffer.allocate(16));
        exchange.write(input(8, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM));

        assertEquals(1, sent.size());
        assertEquals(0, sent.get(0).buffer.position());
        assertEquals(8, sent.get(0).buffer.limit());
    }

    @Test
    public void aPacketOfTheNextInputHasThatInputsTime() {
        // The first 16-byte input arrives before any buffer exists. The three 8-byte buffers then
        // take its two halves plus the first 8 bytes of the second input, so the third packet
        // carries pts 1000000.
        exchange.write(input(16, 0, 0));
        exchange.addSampleBuffer(0, ByteBuffer.allocate(8));
        exchange.addSampleBuffer(1, ByteBuffer.allocate(8));
        exchange.addSampleBuffer(2, ByteBuffer.allocate(8));
        exchange.write(input(16, 1000000, 0));

        assertEquals(3, sent.size());
        assertEquals(1000000, sent.get(2).pts);
    }

    @Test
    public void anEndWithNoInputLeftSendsAnEmptyPacket() {
        exchange.addSampleBuffer(0, ByteBuffer.allocate(16));
        // The end of stream reaches sink port 0 while a 16-byte buffer is waiting and no input is
        // pending.
        exchange.onHostMessage(MediaNodeHost.MESSAGE_SINK_PORT_LINK_EOS, 0);
        // The exchange was built on the main looper, so idling it runs any work queued there
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        assertEquals(MediaCodec.BUFFER_FLAG_END_OF_STREAM, sent.get(0).flags);
        assertEquals(0, sent.get(0).buffer.remaining());
    }

    /**
     * Builds an input of zeroed bytes with position 0 and limit equal to size, and with dts equal
     * to pts.
     */
    private static MediaSample<ByteBuffer> input(int size, long pts, int flags) {
        MediaSample<ByteBuffer> sample = new MediaSample<>();
        sample.buffer = ByteBuffer.allocate(size);
        sample.pts = pts;
        sample.dts = pts;
        sample.flags = flags;
        return sample;
    }

    /**
     * Host stub: an error reported by the exchange fails the test, callbacks run at once on the
     * caller's thread, and the other hooks do nothing.
     */
    private static class Host extends MediaNodeHost {
        @Override public void sendProgress(float progress) { }
        @Override public void sendError(Throwable ex, int id) { throw new AssertionError(ex); }
        @Override public void notifySourcePortEndOfStream(int id) { }
        @Override public void onStateChanged(MediaNode.State state) { }
        @Override public void onSinkPortConfigured(int id) { }
        @Override public void onSourcePortConfigured(int id) { }
        @Override public int getID() { return 1; }
        @Override public String getName() { return "AudioX"; }
        @Override public void postMessage(int id, int arg) { }
        @Override public void postCallback(Runnable runnable) { runnable.run(); }
        @Override public void threadGuard() { }
    }
}
