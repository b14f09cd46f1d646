/*
 * Null-tolerant accessors and derived values for MediaFormat: typed getters that fall back to a
 * default, display and cropped dimensions computed from width, height, crop keys and rotation, PCM
 * frame sizes, and a suggested AVC level from frame size and frame rate. The derived methods are
 * built on the getters, so a missing or unreadable key yields the caller's default or zero rather
 * than an exception. The exception is getAudioSampleByteSize(MediaFormat), which reads the channel
 * count directly.
 */
package com.taobao.taopai.media;

import android.media.AudioFormat;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.support.annotation.Nullable;

import com.taobao.taopai.util.MathUtil;

public class MediaFormatSupport {

    public final static String KEY_FF_COLORSPACE = "ff-colorspace";
    public final static String KEY_FF_PIXEL_FORMAT = "ff-pixel-format";

    public final static String KEY_FILE_LENGTH = "tp-file-length";

    public final static String KEY_CROP_LEFT = "crop-left";
    public final static String KEY_CROP_RIGHT = "crop-right";
    public final static String KEY_CROP_TOP = "crop-top";
    public final static String KEY_CROP_BOTTOM = "crop-bottom";

    public final static String KEY_CSD0 = "csd-0";
    public final static String KEY_CSD1 = "csd-1";
    public final static String KEY_CSD2 = "csd-2";

    public final static String KEY_SAR_WIDTH = "sar-width";
    public final static String KEY_SAR_HEIGHT = "sar-height";

    /**
     * Zero means an unspecified color standard or range and is the default that getColorStandard
     * and getColorRange return.
     */
    public static final int COLOR_STANDARD_UNSPECIFIED = 0;
    public static final int COLOR_RANGE_UNSPECIFIED = 0;

    public final static String MIMETYPE_VIDEO_PREFIX = "video/";
    public final static String MIMETYPE_AUDIO_PREFIX = "audio/";

    public static int getWidth(@Nullable MediaFormat format, int def) {
        return getInteger(format, MediaFormat.KEY_WIDTH, def);
    }

    public static int getHeight(@Nullable MediaFormat format, int def) {
        return getInteger(format, MediaFormat.KEY_HEIGHT, def);
    }

    public static int getRotation(@Nullable MediaFormat format, int def) {
        return getInteger(format, MediaFormat.KEY_ROTATION, def);
    }

    public static int getCropLeft(@Nullable MediaFormat format, int def) {
        return getInteger(format, KEY_CROP_LEFT, def);
    }

    public static int getCropRight(@Nullable MediaFormat format, int def) {
        return getInteger(format, KEY_CROP_RIGHT, def);
    }

    public static int getCropTop(@Nullable MediaFormat format, int def) {
        return getInteger(format, KEY_CROP_TOP, def);
    }

    public static int getCropBottom(@Nullable MediaFormat format, int def) {
        return getInteger(format, KEY_CROP_BOTTOM, def);
    }

    public static int getBitrate(@Nullable MediaFormat format, int def) {
        return getInteger(format, MediaFormat.KEY_BIT_RATE, def);
    }

    public static int getMaxInputSize(MediaFormat format, int def) {
        return getInteger(format, MediaFormat.KEY_MAX_INPUT_SIZE, def);
    }

    public static int getAudioSampleEncoding(MediaFormat format) {
        return getAudioSampleEncoding(format, AudioFormat.ENCODING_PCM_16BIT);
    }

    public static int getAudioSampleEncoding(MediaFormat format, int def) {
        return getInteger(format, MediaFormat.KEY_PCM_ENCODING, def);
    }

    public static int getColorRange(MediaFormat format) {
        return getInteger(format, MediaFormat.KEY_COLOR_RANGE, COLOR_RANGE_UNSPECIFIED);
    }

    public static int getColorStandard(MediaFormat format) {
        return getInteger(format, MediaFormat.KEY_COLOR_STANDARD, COLOR_STANDARD_UNSPECIFIED);
    }

    public static long getDuration(MediaFormat format, long def) {
        return getLong(format, MediaFormat.KEY_DURATION, def);
    }

    public static float getFrameRateF(MediaFormat format, float def)
    {
        // try by float
        float v = getFloat(format, MediaFormat.KEY_FRAME_RATE, -1.0f);
        // The negated test also catches NaN. Example: a rate stored as the integer 30 makes the
        // float read fail and return -1, so the integer path returns 30.0; if neither read
        // succeeds, def is returned.
        if (!(v >= 0.0f)) {
            // then by int
            int iv = getInteger(format, MediaFormat.KEY_FRAME_RATE, -1);
            if (iv >= 0) {
                v = iv;
            } else {
                v = def;
            }
        }
        return v;
    }

    /**
     * Returns def when format is null, the key is absent, or the typed getter throws, for instance
     * when the value was stored with another type; getLong, getString and getFloat below follow
     * the same rule.
     */
    public static int getInteger(@Nullable MediaFormat format, String name, int def) {
        if (null != format && format.containsKey(name)) {
            try {
                def = format.getInteger(name);
            } catch (Throwable e) {
            }
        }
        return def;
    }

    public static long getLong(@Nullable MediaFormat format, String name, long def) {
        if (null != format && format.containsKey(name)) {
            try {
                def = format.getLong(name);
            } catch (Throwable e) {
            }
        }
        return def;
    }

    public static String getString(@Nullable MediaFormat format, String name, String def) {
        if (null != format && format.containsKey(name)) {
            try {
                def = format.getString(name);
            } catch (Throwable e) {
            }
        }
        return def;
    }

    @Nullable
    public static String getString(@Nullable MediaFormat format, String name) {
        return getString(format, name, null);
    }

    public static float getFloat(@Nullable MediaFormat format, String name, float def) {
        if (null != format && format.containsKey(name)) {
            try {
                def = format.getFloat(name);
            } catch (Throwable e) {
            }
        }
        return def;
    }

    public static boolean isVideo(String mimetype) {
        // A plain prefix test on the mime string; a null mimetype throws.
        return mimetype.startsWith(MIMETYPE_VIDEO_PREFIX);
    }

    public static boolean isAudio(String mimetype) {
        return mimetype.startsWith(MIMETYPE_AUDIO_PREFIX);
    }

    public static int getDisplayWidth(MediaFormat format) {
        int w;
        // A rotation of 90 or 270 swaps the axes, so the displayed width is the cropped height.
        // Example: 1280x720 at rotation 90 gives a display width of 720, while any other rotation,
        // including 180, keeps 1280.
        int rotation = getRotation(format, 0);
        switch (rotation) {
            case 90:
            case 270:
                w = getCroppedHeight(format, 0);
                break;
            default:
                w = getCroppedWidth(format, 0);
                break;
        }
        return w;
    }

    public static int getDisplayHeight(MediaFormat format) {
        int h;
        // Mirror of getDisplayWidth: at 90 or 270 the displayed height is the cropped width, and a
        // null format yields 0.
        int rotation = getRotation(format, 0);
        switch (rotation) {
            case 90:
            case 270:
                h = getCroppedWidth(format, 0);
                break;
            default:
                h = getCroppedHeight(format, 0);
                break;
        }
        return h;
    }

    public static int getCroppedWidth(MediaFormat format, int defWidth) {
        // The crop keys default to 0, so without a crop-right key the condition fails and the
        // stored width, or defWidth, is returned.
        int width = getWidth(format, defWidth);
        int cropRight = getCropRight(format, 0);
        int cropLeft = getCropLeft(format, 0);
        // Crop applies whenever crop-right lies right of crop-left; a crop-left of 0 is a valid
        // edge. Example: left 10, right 650 gives 640.
        if (cropLeft >= 0 && cropRight > cropLeft) {
            width = cropRight - cropLeft;
        }
        return width;
    }

    public static int getCroppedHeight(MediaFormat format, int defHeight) {
        // Example: height 1088 with crop-top 0 and crop-bottom 1080 gives 1080; without crop keys,
        // the stored height or defHeight is returned.
        int height = getHeight(format, defHeight);
        int cropTop = getCropTop(format, 0);
        int cropBottom = getCropBottom(format, 0);
        // Crop applies whenever crop-bottom lies below crop-top; a crop-top of 0 is a valid edge.
        if (cropTop >= 0 && cropBottom > cropTop) {
            height = cropBottom - cropTop;
        }
        return height;
    }

    /**
     * Bytes for one sample of one channel; any encoding other than 8-bit, 16-bit and float PCM
     * gives 0, which makes the per-frame sizes below 0 as well.
     */
    public static int getAudioSampleByteSize(int encoding) {
        int bytes;
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                bytes = 1;
                break;
            case AudioFormat.ENCODING_PCM_16BIT:
                bytes = 2;
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                bytes = 4;
                break;
            default:
                bytes = 0;
        }
        return bytes;
    }

    public static int getAudioSampleByteSize(int encoding, int channelCount) {
        int bytes = getAudioSampleByteSize(encoding);
        // Example: 16-bit PCM with 2 channels gives 2 * 2 = 4 bytes per frame.
        bytes *= channelCount;
        return bytes;
    }

    public static int getAudioSampleByteSize(MediaFormat format) {
        // The encoding falls back to 16-bit PCM when absent, but the channel count is read without
        // a default, so a missing KEY_CHANNEL_COUNT or a null format makes this call throw.
        int encoding = getAudioSampleEncoding(format, AudioFormat.ENCODING_PCM_16BIT);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        return getAudioSampleByteSize(encoding, channelCount);
    }

    public static int getSuggestedLevel(String mime, int width, int height, int fps, int bitrate) {
        // Non-AVC mimes get 0.
        int level = 0;
        switch (mime) {
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                level = getSuggestedAVCLevel(width, height, fps, bitrate);
                break;
            default:
                break;
        }
        return level;
    }

    public static int getSuggestedAVCLevel(int width, int height, int fps, int bitrate) {
        // Counts 16x16 macroblocks after aligning both sides to 16, then the macroblock rate at
        // fps, and returns the higher of the two levels; this works because the AVCLevel constants
        // grow with the level. Example: 1280x720 at 30 fps is 80 * 45 = 3600 blocks and 108000
        // blocks/s, which gives Level4; 3840x2160 at 30 fps is 32400 blocks and 972000 blocks/s,
        // which gives Level51 for both.
        int samples = MathUtil.align2(width, 16) * MathUtil.align2(height, 16);
        int blocks = samples/256;
        int levelByBlocks = getAVCLevelByMacroblockCount(blocks);
        int levelBySpeed = getAVCLevelByMacroblockThroughput(blocks * fps);
        return Math.max(levelByBlocks, levelBySpeed);
    }

    // lowest level whose maximum frame size (in macroblocks) fits
    private static int getAVCLevelByMacroblockCount(int blocks) {
        int level;
        // Level4 is the floor, so a frame of any size up to 8192 blocks maps to it; frames over
        // 36864 blocks map to Level52.
        if (blocks <= 8192) {
            level = CodecProfileLevel.AVCLevel4;
        } else if (blocks <= 8704) {
            level = CodecProfileLevel.AVCLevel42;
        } else if (blocks <= 22080) {
            level = CodecProfileLevel.AVCLevel5;
        } else if (blocks <= 36864) {
            level = CodecProfileLevel.AVCLevel51;
        } else {
            level = CodecProfileLevel.AVCLevel52;
        }
        return level;
    }

    // lowest level whose maximum macroblock rate fits
    private static int getAVCLevelByMacroblockThroughput(int blocksPerSecond) {
        int level;
        // Same floor and ceiling as the frame-size table. Example: 1920x1088 at 60 fps is 8160
        // blocks * 60 = 489600 blocks/s, which falls in the Level42 band.
        if (blocksPerSecond <= 245760) {
            level = CodecProfileLevel.AVCLevel4;
        } else if (blocksPerSecond <= 522240) {
            level = CodecProfileLevel.AVCLevel42;
        } else if (blocksPerSecond <= 589824) {
            level = CodecProfileLevel.AVCLevel5;
        } else if (blocksPerSecond <= 983040) {
            level = CodecProfileLevel.AVCLevel51;
        } else {
            level = CodecProfileLevel.AVCLevel52;
        }
        return level;
    }


}
