package com.taobao.taopai.media.ff;

/** Stand-in for the FFmpeg engine's VideoEncoderContext: a video encoder named by the caller (e.g. "libx264"), with no native codec behind it. */
public class VideoEncoderContext extends EncoderContext {
    /** FFmpeg's AVMEDIA_TYPE_VIDEO. */
    private static final int MEDIA_TYPE_VIDEO = 0;

    public VideoEncoderContext(String name) {
        super(MEDIA_TYPE_VIDEO, 0, name);
    }
}
