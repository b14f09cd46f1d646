/*
 * Translates between Android media constants and FFmpeg-style numeric identifiers for channel
 * layouts, sample formats and codecs. It also builds MediaFormat objects describing a
 * VideoEncoderContext's raw input and encoded output. Each mapping covers only a few values and
 * falls back to a neutral result for anything else: 0, S16, an empty string or null.
 */
package com.taobao.taopai.media.ff;

import android.media.AudioFormat;
import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AVSupport
{
    private static final long AV_CH_LAYOUT_STEREO=3L;
    private static final long AV_CH_LAYOUT_MONO=4L;

    private static final int AV_SAMPLE_FMT_U8=0;
    private static final int AV_SAMPLE_FMT_S16=1;
    private static final int AV_SAMPLE_FMT_FLT=3;

    private static final int AV_CODEC_ID_H264=28;
    private static final int AV_CODEC_ID_HEVC=174;
    private static final int AV_CODEC_ID_AAC=86018;

    /**
     * Channel counts other than 1 or 2 return 0, which addAudioOutputFormat treats as no layout
     * constraint.
     */
    static public long getDefaultChannelLayout(int channels)
    {
        long ch_layout=0;

        switch(channels){
        case 1:
            ch_layout=AV_CH_LAYOUT_MONO;
            break;
        case 2:
            ch_layout=AV_CH_LAYOUT_STEREO;
            break;
        }

        return ch_layout;
    }

    static public int fromAndroidSampleFormat(int fmt)
    {
        // Starting at S16 means 16-bit PCM and any unrecognised encoding both map to S16; only
        // 8-bit and float encodings are switched away.
        int value=AV_SAMPLE_FMT_S16;

        switch(fmt){
        case AudioFormat.ENCODING_PCM_8BIT:
            value=AV_SAMPLE_FMT_U8;
            break;
        case AudioFormat.ENCODING_PCM_FLOAT:
            value=AV_SAMPLE_FMT_FLT;
            break;
        }

        return value;
    }

    static public String toSampleFormatName(int format)
    {
        // Only S16 has a name here; every other format yields an empty string, not null.
        String fmt="";

        switch(format){
        case AV_SAMPLE_FMT_S16:
            fmt="s16";
            break;
        }

        return fmt;
    }

    /**
     * Maps element by element, keeping length and order; a null array throws NullPointerException.
     */
    static public String[] toSampleFormatName(int fmtlist[])
    {
        String[] formatList = new String[fmtlist.length];
        for(int i = 0; i < fmtlist.length; i++)
            formatList[i] = toSampleFormatName(fmtlist[i]);
        return formatList;
    }

    /**
     * Layouts other than stereo or mono, including the 0 that getDefaultChannelLayout returns,
     * give an empty string.
     */
    static public String toChannelLayoutName(long layout)
    {
        String ch="";
        if(AV_CH_LAYOUT_STEREO == layout) ch = "stereo";
        else if(AV_CH_LAYOUT_MONO == layout) ch = "mono";

        return ch;
    }

    static public String[] toChannelLayoutName(long[] layout)
    {
        String[] layoutList = new String[layout.length];
        for(int i = 0; i < layout.length; i++)
            layoutList[i] = toChannelLayoutName(layout[i]);

        return layoutList;
    }

    static public String toCodecMIME(int id)
    {
        // Unknown codec ids return null, and createOutputFormat passes that straight to
        // createVideoFormat.
        String mime=null;

        switch(id){
	    case AV_CODEC_ID_H264:
	        mime = MediaFormat.MIMETYPE_VIDEO_AVC;
            break;
	    case AV_CODEC_ID_HEVC:
	        mime = MediaFormat.MIMETYPE_VIDEO_HEVC;
            break;
        case AV_CODEC_ID_AAC:
            mime=MediaFormat.MIMETYPE_AUDIO_AAC;
            break;
        }

        return mime;
    }

    /**
     * Describes uncompressed frames at the encoder's size; only pixel format 25 maps to color
     * format 35, and anything else leaves KEY_COLOR_FORMAT at 0.
     */
    static public MediaFormat createInputFormat(VideoEncoderContext enc_ctx)
    {
        int w=enc_ctx.getWidth();
        int h=enc_ctx.getHeight();
        MediaFormat format=MediaFormat.createVideoFormat("video/raw",w,h);
        int color_format=0;
        int pixfmt=enc_ctx.getPixelFormat();

        switch(pixfmt){
        case 25:
            color_format=35;
            break;
        default:
            /* unrecognized color space */
            break;
        }

        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,color_format);

        /* the FFmpeg pixel format can not always be represented by android's format,
         * so the original value is stored as an extra entry */
        format.setInteger("ff-pixel-format",pixfmt);

        return format;
    }

    /** encoded video */
    static public MediaFormat createOutputFormat(VideoEncoderContext enc_ctx)
    {
        int w=enc_ctx.getWidth();
        int h=enc_ctx.getHeight();
        int codec_id=enc_ctx.getCodecID();
        String mime=toCodecMIME(codec_id);
        MediaFormat format=MediaFormat.createVideoFormat(mime,w,h);
        ByteBuffer buffer;

        // The encoder's extra data becomes codec-specific data only for H.264; other codecs get no
        // csd entries.
        buffer=enc_ctx.getExtraData();

        switch(codec_id){
        case AV_CODEC_ID_H264:
            format.setByteBuffer("csd-0",buffer);

            /* empty csd-1 */
            buffer=buffer.slice();
            ((Buffer) buffer).limit(0);
            format.setByteBuffer("csd-1",buffer);
            break;
        }

        return format;
    }
}
