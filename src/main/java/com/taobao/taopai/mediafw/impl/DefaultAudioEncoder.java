/*
 * Audio encoder whose output timestamps are forced to grow by at least one frame duration. The
 * step comes from the output sample rate when codec config arrives, and each output buffer's time
 * is raised if it falls short.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.mediafw.MediaNodeHost;

import java.nio.ByteBuffer;

public class DefaultAudioEncoder extends MediaCodecEncoder {

    private static final String TAG = "DefaultAudioEncoder";

    private int frameSampleCount = 1024;

    private int sampleRate;

    private long step;

    private long timestampUs = Long.MIN_VALUE;

    public DefaultAudioEncoder(MediaNodeHost host, Looper looper, MediaCodec codec) {
        super(host, looper, codec);
    }

    @Override
    protected void onReceiveCodecConfig(ByteBuffer data, MediaCodec.BufferInfo info) {
        sampleRate = guardedGetOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // Example: 1024 samples at 44100 Hz gives 1000000*1024/44100 = 23219 us; the long cast
        // keeps the product out of int overflow.
        step = (long) 1000000 * frameSampleCount / sampleRate;
    }

    @Override
    protected void onBeforeWriteOutputBuffer(ByteBuffer data, MediaCodec.BufferInfo info) {
        // keep timestamps at least one frame apart
        if (timestampUs + step > info.presentationTimeUs) {
            Log.fv(TAG, "Node(%d, %s): fixing timestamp %d", host.getID(), host.getName(), info.presentationTimeUs);
            info.presentationTimeUs = timestampUs + step;
        }
        timestampUs = info.presentationTimeUs;
    }

}
