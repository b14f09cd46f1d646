/*
 * Static helpers that pick encoder settings from MediaCodecInfo capabilities: choosing the highest
 * AVC profile and level the codec advertises, building an output video format whose size fits the
 * codec's alignment while crop keys keep the requested size, and configuring a codec so that it is
 * released if configuration fails.
 */
package com.taobao.taopai.media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaCodecInfo.VideoCapabilities;
import android.media.MediaFormat;
import android.support.annotation.Nullable;
import android.view.Surface;

import com.taobao.taopai.util.MathUtil;

public class MediaCodecSupport {

    @Nullable
    public static CodecProfileLevel findHighestAVCLevel(
            @Nullable CodecProfileLevel[] levels, int profile) {
        // Keeps the entry with the largest level value among those of the given profile. Example:
        // entries (High, Level4), (Main, Level51) and (High, Level42) searched for High return the
        // Level42 entry. Returns null when levels is null or no entry has that profile.
        CodecProfileLevel highestLevel = null;
        if (levels != null) {
            for (CodecProfileLevel level : levels) {
                if (profile == level.profile) {
                    if (highestLevel == null) {
                        highestLevel = level;
                    }
                    if (highestLevel.level < level.level) {
                        highestLevel = level;
                    }
                }
            }
        }
        return highestLevel;
    }

    public static CodecProfileLevel findHighestAVCProfileLevel(
            @Nullable CodecProfileLevel[] levels, MediaFormat format) {
        CodecProfileLevel highestLevel;
        // A latency of 0 limits the search to Baseline; a missing KEY_LATENCY reads as -1 and,
        // like any nonzero value, lets High and then Main be tried first.
        int delay = MediaFormatSupport.getInteger(format, MediaFormat.KEY_LATENCY, -1);
        if (delay != 0) {
            highestLevel = findHighestAVCLevel(levels, CodecProfileLevel.AVCProfileHigh);
            if (highestLevel != null) {
                return highestLevel;
            }
        }
        if (delay != 0) {
            highestLevel = findHighestAVCLevel(levels, CodecProfileLevel.AVCProfileMain);
            if (highestLevel != null) {
                return highestLevel;
            }
        }
        // Baseline is the last fallback and may still be null if the codec lists no Baseline
        // entry.
        highestLevel = findHighestAVCLevel(levels, CodecProfileLevel.AVCProfileBaseline);
        return highestLevel;
    }

    @Nullable
    public static CodecProfileLevel findHighestProfileLevel(
            @Nullable MediaCodecInfo codec, String mime, MediaFormat format) {
        CodecProfileLevel highestLevel = null;
        CodecCapabilities cap = codec.getCapabilitiesForType(mime);
        if (cap != null) {
            // Only AVC has a search; every other mime returns null.
            switch (mime) {
                case MediaFormat.MIMETYPE_VIDEO_AVC:
                    highestLevel = findHighestAVCProfileLevel(cap.profileLevels, format);
                    break;
                default:
                    break;
            }
        }
        return highestLevel;
    }

    public static MediaFormat createVideoFormat(MediaCodecInfo codecInfo, String mime, int width, int height)
    {
        CodecCapabilities c = codecInfo.getCapabilitiesForType(mime);
        VideoCapabilities vc = c.getVideoCapabilities();
        final int widthAlignment = vc.getWidthAlignment();
        final int heightAlignment = vc.getHeightAlignment();
        // Both sides are aligned with MathUtil.align2 to the codec's alignment; when that changes
        // a side, the requested size is stored in crop-right or crop-bottom, the keys that
        // MediaFormatSupport.getCroppedWidth and getCroppedHeight read back.
        final int surfaceWidth = MathUtil.align2(width, widthAlignment);
        final int surfaceHeight = MathUtil.align2(height, heightAlignment);
        MediaFormat oformat = MediaFormat.createVideoFormat(mime, surfaceWidth, surfaceHeight);
        if (surfaceWidth != width) {
            oformat.setInteger(MediaFormatSupport.KEY_CROP_RIGHT, width);
        }
        if (surfaceHeight != height) {
            oformat.setInteger(MediaFormatSupport.KEY_CROP_BOTTOM, height);
        }
        return oformat;
    }

    /**
     * Configures the codec with no crypto. If configure throws a RuntimeException, the codec is
     * released and the exception is rethrown.
     */
    public static void configureOrRelease(MediaCodec codec, MediaFormat format,
            @Nullable Surface surface, int flags) {
        try {
            codec.configure(format, surface, null, flags);
        } catch (RuntimeException e) {
            // The codec is released before the exception is rethrown, so a caller that catches the
            // failure must not use the codec again.
            codec.release();
            throw e;
        }
    }
}
