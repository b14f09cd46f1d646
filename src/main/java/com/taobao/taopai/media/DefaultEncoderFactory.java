/*
 * Builds one encoder for a track from its source MediaFormat, choosing by the mime type and the
 * mode given at construction. Video gets an Android MediaCodec AVC encoder, or, for import and
 * export when FLAG_USE_MEDIA_CODEC is clear, an FFmpeg libx264 CodecContext; record mode always
 * uses MediaCodec. Audio always gets an AAC MediaCodec: record takes the source rate and channels
 * as they are, and the other modes replace zeros with defaults. createEncoder returns Object, so
 * callers must tell a MediaCodec from a CodecContext, and an FFmpeg encoder that fails to open
 * comes back as null.
 */
package com.taobao.taopai.media;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.ff.CodecContext;
import com.taobao.taopai.media.ff.Dictionary;
import com.taobao.taopai.media.ff.VideoEncoderContext;

import java.io.IOException;

public class DefaultEncoderFactory implements EncoderFactory
{
    /**
     * Bit tested only for import and export video; the one-argument constructor sets it, so
     * MediaCodec is the default there.
     */
    public static final int FLAG_USE_MEDIA_CODEC = 1;

    public static final int MODE_IMPORT = 0;
    public static final int MODE_EXPORT = 1;
    public static final int MODE_RECORD = 2;

    private final int flags;
    private final int mode;

    /**
     * Extra libx264 options parsed after the built-in ones in both FFmpeg paths; null means none,
     * and MediaCodec encoders ignore it.
     */
    private String x264EncoderOptions;

    public DefaultEncoderFactory(int mode, int flags) {
        this.mode = mode;
        this.flags = flags;
    }

    public DefaultEncoderFactory(int mode) {
        this(mode, FLAG_USE_MEDIA_CODEC);
    }

    public void setX264EncoderOptions(String s) {
        x264EncoderOptions = s;
    }

    /**
     * Encodes at 4 Mbit/s and 30 fps with a keyframe every 60 seconds. COLOR_FormatSurface means
     * frames arrive by rendering into an input Surface, not through buffers.
     */
    private MediaCodec createVideoEncoderForExport(MediaFormat source) throws IOException
    {
        final String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaCodec codec = MediaCodec.createEncoderByType(mime);
        final int width = source.getInteger(MediaFormat.KEY_WIDTH);
        final int height = source.getInteger(MediaFormat.KEY_HEIGHT);
        final int frameRate = 30;
        final int bitRate = 4000000;

        MediaCodecInfo info = codec.getCodecInfo();
        MediaFormat f = MediaFormat.createVideoFormat(mime, width, height);
        f.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        f.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        f.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        f.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 60);
        f.setInteger(MediaFormat.KEY_LATENCY, 0);
        setProfileLevel(f, info, mime, width, height, frameRate, bitRate);
        MediaCodecSupport.configureOrRelease(codec, f, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return codec;
    }

    /**
     * Encodes at a high 16 Mbit/s with a keyframe each second, and copies the source's color range
     * into the output format.
     */
    private MediaCodec createVideoEncoderForImport(MediaFormat source) throws IOException
    {
        final String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaCodec codec = MediaCodec.createEncoderByType(mime);
        MediaCodecInfo info = codec.getCodecInfo();
        final int width = source.getInteger(MediaFormat.KEY_WIDTH);
        final int height = source.getInteger(MediaFormat.KEY_HEIGHT);
        final int frameRate = 30;
        final int bitRate = 16000000;
        MediaFormat f = MediaCodecSupport.createVideoFormat(info, mime, width, height);
        f.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        f.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        // The format advertises 3 fps, while setProfileLevel below is given frameRate 30, so the
        // level is suggested for 30 fps.
        f.setInteger(MediaFormat.KEY_FRAME_RATE,  3);
        f.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        f.setInteger(MediaFormat.KEY_LATENCY, 0);

        int range = MediaFormatSupport.getColorRange(source);
        f.setInteger(MediaFormat.KEY_COLOR_RANGE, range);
        setProfileLevel(f, info, mime, width, height, frameRate, bitRate);
        MediaCodecSupport.configureOrRelease(codec, f, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        return codec;
    }

    private CodecContext createFFVideoEncoderForExport(MediaFormat mediaFormat)
    {
        final String encoderName = "libx264";
        final int width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        final int height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);

        VideoEncoderContext venc = new VideoEncoderContext( encoderName );
        Dictionary dict = new Dictionary();

        dict.setSize("video_size", width, height);
        dict.setRational("time_base", 1, 1000000); // microseconds
        dict.set("pixel_format", 25L);
        // global_header asks FFmpeg to place the codec parameter sets in extradata instead of
        // repeating them in the stream.
        dict.set("flags", "global_header");
        // color mode
        configureColorMode(dict, mediaFormat);

        // quality
        dict.set("maxrate", 4000000L);
        // bufsize is four times maxrate, 16,000,000 bits, which gives rate control room for about
        // four seconds of data at 4 Mbit/s.
        dict.set("bufsize", 4000000L * 4);
        // performance
        int threadCount = Math.min( Runtime.getRuntime().availableProcessors(), 6 );
        // Capped at six threads: 8 cores give 6, 4 cores give 4.
        dict.set("threads", threadCount);

        // x264 options
        dict.set("bf", 0L);
        dict.set("trellis", 0L);
        dict.set("sc_threshold", 0L);
        dict.set("weightp", "none");

        dict.set("preset", "veryfast");
        dict.set("profile", "baseline");
        dict.set("crf", 22L);
        dict.set("refs", 2L);
        dict.set("rc-lookahead", 15L);
        dict.set("mbtree", 1L);
        dict.set("coder", "cabac");

        // tune/custom options: Takes precedence.
        if( null != x264EncoderOptions ) {
            dict.parseString( x264EncoderOptions );
        }

        int ret = venc.open(dict);

        // On failure the context is closed and null is returned, and createEncoder passes that
        // null to its caller unchanged.
        if (ret != 0) {
            // do not throw any exception.
            Log.fe("EncodeFactory", "failed to create encoder: %s rv=%d", encoderName, ret);
            venc.close();
            venc = null;
        }

        // The dictionary is closed on both paths; only venc leaves this method.
        dict.close();
        return venc;
    }

    // create encoder for import
    private CodecContext createFFVideoEncoderForImport(MediaFormat mediaFormat)
    {
        // Uses settings aimed at fast, high-quality output: crf 12 with the ultrafast preset, a
        // group of 3 frames, no lookahead so frames are not held back, and threads 0 so FFmpeg
        // picks the count.
        final String encoderName = "libx264";
        final int width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
        final int height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);

        VideoEncoderContext venc = new VideoEncoderContext(encoderName);
        Dictionary dict = new Dictionary();

        dict.set("crf", 12L);
        dict.set("preset", "ultrafast");
        dict.set("profile", "baseline");
        dict.setSize("video_size", width, height);
        dict.setRational("time_base", 1, 1000000); // microseconds
        dict.set("pixel_format", 25L);
        dict.set("flags", "global_header");

        // I-frame interval
        dict.set("g", 3L);

        dict.set("rc-lookahead", 0L);

        dict.set("threads", 0L);

        // tune/custom options: Takes precedence.
        if( null != x264EncoderOptions ) {
            dict.parseString( x264EncoderOptions );
        }

        int ret = venc.open(dict);

        if (ret != 0) {
            // do not throw any exception.
            Log.fe("EncodeFactory", "failed to create encoder: %s rv=%d", encoderName, ret);
            venc.close();
            venc = null;
        }

        dict.close();
        return venc;
    }

    /**
     * Matches the import MediaCodec settings, except that the frame-rate key is 30 and the source
     * color range is not copied.
     */
    private MediaCodec createVideoEncoderForRecord(MediaFormat source) throws IOException {
        final String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaCodec codec = MediaCodec.createEncoderByType(mime);
        MediaCodecInfo info = codec.getCodecInfo();
        final int width = source.getInteger(MediaFormat.KEY_WIDTH);
        final int height = source.getInteger(MediaFormat.KEY_HEIGHT);
        final int bitRate = 16000000;
        final int frameRate = 30;
        MediaFormat f = MediaCodecSupport.createVideoFormat(info, mime, width, height);
        f.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        f.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        f.setInteger(MediaFormat.KEY_FRAME_RATE,  frameRate);
        f.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        f.setInteger(MediaFormat.KEY_LATENCY, 0);
        setProfileLevel(f, info, mime, width, height, frameRate, bitRate);
        MediaCodecSupport.configureOrRelease(codec, f, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        return codec;
    }

    /**
     * A sample rate or channel count of 0 falls back to 48000 Hz or mono. For example, a 44100 Hz
     * source with 0 channels gives 44100 Hz mono AAC at 128 kbit/s.
     */
    private MediaCodec createAudioEncoderForExport(MediaFormat decoderFormat) throws IOException
    {
        int sampleRate = decoderFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = decoderFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

        if (0 == sampleRate) {
            sampleRate = 48000;
        }

        if (0 == channels) {
            channels = 1;
        }

        String mime = MediaFormat.MIMETYPE_AUDIO_AAC;
        MediaCodec codec = MediaCodec.createEncoderByType(mime);
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(mime, sampleRate, channels);

        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        MediaCodecSupport.configureOrRelease(codec, mediaFormat, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return codec;
    }

    /**
     * There is no fallback here: zero values reach createAudioFormat as they are.
     */
    private MediaCodec createAudioEncoderForRecord(MediaFormat source) throws IOException {
        int sampleRate = source.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = source.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        String mime = MediaFormat.MIMETYPE_AUDIO_AAC;
        MediaCodec codec = MediaCodec.createEncoderByType(mime);
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(mime, sampleRate, channels);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        MediaCodecSupport.configureOrRelease(codec, mediaFormat, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return codec;
    }

    @Override
    public Object createEncoder(MediaFormat source) throws IOException {
        String mime = source.getString(MediaFormat.KEY_MIME);
        Object encoder;

        if (MediaFormatSupport.isVideo(mime)) {
            switch (mode) {
                case MODE_IMPORT:
                    if ( (flags & FLAG_USE_MEDIA_CODEC) > 0 ) {
                        encoder = createVideoEncoderForImport(source);
                    } else {
                        encoder = createFFVideoEncoderForImport(source);
                    }
                    break;
                case MODE_RECORD:
                    encoder = createVideoEncoderForRecord(source);
                    break;
                // The default branch covers MODE_EXPORT and every mode value other than import and
                // record.
                default:
                    if ( (flags & FLAG_USE_MEDIA_CODEC) > 0 ) {
                        encoder = createVideoEncoderForExport(source);
                    } else {
                        encoder = createFFVideoEncoderForExport(source);
                    }
                    break;
            }
        } else if (MediaFormatSupport.isAudio(mime)) {
            switch (mode) {
                case MODE_RECORD:
                    encoder = createAudioEncoderForRecord(source);
                    break;
                default:
                    encoder = createAudioEncoderForExport(source);
                    break;
            }
        } else {
            throw new IllegalArgumentException("mime: " + mime);
        }

        return encoder;
    }

    /**
     * choose a suitable profile/level
     */
    private void setProfileLevel(
        MediaFormat f,
        MediaCodecInfo info,
        String mime,
        int w,
        int h,
        int frameRate,
        int bitRate)
    {
        // Takes the highest profile/level the codec reports for this format, then caps the level
        // at the one suggested from size, frame rate and bit rate. If the codec allows a higher
        // level than suggested, the suggested one is used. If nothing matches, profile and level
        // stay unset and only a warning is logged.
        MediaCodecInfo.CodecProfileLevel profileLevel = MediaCodecSupport.findHighestProfileLevel(info, mime, f);
        if (null == profileLevel) {
            Log.fw("EncodeFactory", "no profile/level found for ", mime);
        } else {
            int suggestedLevel = MediaFormatSupport.getSuggestedLevel(mime, w, h, frameRate, bitRate);
            f.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
            f.setInteger(MediaFormat.KEY_LEVEL, Math.min(suggestedLevel, profileLevel.level));
        }
    }

    /**
     * Maps Android color settings to FFmpeg option names: full range becomes jpeg and limited
     * becomes mpeg, and BT601 PAL, BT709 and BT2020 become bt470bg, bt709 and bt2020. Any other
     * value leaves that key unset. An "ff-colorspace" string in the format is copied to colorspace
     * as it is.
     */
    private void configureColorMode(Dictionary dict, MediaFormat mediaFormat) {
        int colorRange = MediaFormatSupport.getColorRange(mediaFormat);
        switch ( colorRange )
        {
            case MediaFormat.COLOR_RANGE_FULL:
                dict.set("color_range", "jpeg");
                break;
            case MediaFormat.COLOR_RANGE_LIMITED:
                dict.set("color_range", "mpeg");
                break;
        }

        int colorStandard = MediaFormatSupport.getColorStandard(mediaFormat);
        switch ( colorStandard )
        {
            case MediaFormat.COLOR_STANDARD_BT601_PAL:
                dict.set("color_primaries", "bt470bg");
                break;
            case MediaFormat.COLOR_STANDARD_BT709:
                dict.set("color_primaries", "bt709");
                break;
            case MediaFormat.COLOR_STANDARD_BT2020:
                dict.set("color_primaries", "bt2020");
                break;
        }

        String ffColorSpace = MediaFormatSupport.getString(mediaFormat, "ff-colorspace");

        if (null != ffColorSpace) {
            dict.set("colorspace", ffColorSpace);
        }
    }
}
