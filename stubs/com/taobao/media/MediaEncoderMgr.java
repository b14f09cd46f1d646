/**
 * Stand-in for the media encoder library's MediaEncoderMgr: the native engine that cuts a span
 * out of a video. There is no encoder here, so a cut fails with the engine's I/O error and
 * writes nothing.
 */
package com.taobao.media;

import java.io.IOException;

public class MediaEncoderMgr {
    /** Would write the span [startUs, endUs) of input, upright, to output. */
    public static int VideoSeekerAndRotationFilter(String input, String output, long startUs, long endUs) throws IOException {
        throw new IOException("no video encoder available to cut " + input);
    }
}
