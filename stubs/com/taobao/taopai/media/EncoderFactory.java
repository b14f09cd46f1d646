package com.taobao.taopai.media;

import android.media.MediaFormat;

import java.io.IOException;

/** Stand-in for the video engine's EncoderFactory: makes the encoder (a MediaCodec or an FFmpeg encoder context) for a source format. */
public interface EncoderFactory {
    Object createEncoder(MediaFormat source) throws IOException;
}
