/*
 * Reads a local video's width, height, duration and rotation and packs them into a VideoInfo with
 * a ratio code. CompletionVideoInfo returns null when the file is unreadable, when no duration
 * could be read, or when either side is not positive.
 */
package com.taobao.taopai.business.fragment.record;

import android.media.MediaMetadataRetriever;

import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.utils.TPVideoUtil;

public class CompletionUtils {
    /**
     * The result is built only on the success path. Any null return means the metadata was missing
     * or unusable.
     */
    public static VideoInfo CompletionVideoInfo(final String localPath) {
            if (TPVideoUtil.videoIsReadable(localPath)) {
                int width = 0, height = 0;
                // The -1 default marks "no duration read". If any metadata read or parse throws
                // before the duration is parsed, the value stays -1 and the method returns null
                // further down.
                long duration = -1;
                int rotation = 0;
                // A parse failure partway through is caught. Values parsed before it are kept, and
                // those after it keep their defaults. For example, rotation stays 0 if only the
                // rotation read fails.
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(localPath);
                    width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    Log.e("CompletionUtils", "doInBackground: local=" + mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    rotation = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                } catch (Exception t) {
                    Log.e("CompletionUtils", "", t);
                } finally {
                    // The retriever is released even after a failed read. Errors raised by release
                    // itself are swallowed so they cannot hide the result.
                    try {
                        mmr.release();
                    } catch (Exception ignored) {
                    }
                }
                if (duration < 0) {
                    Log.fw("CompletionUtils",
                            "Local video %s with duration=%d not in [%d, inf]", localPath, duration,
                            0);
                    return null;
                }
                // The ratio is the stored width over height, with a tolerance of 0.023. For
                // example, 720x1280 gives 0.5625, which equals 9/16: rotation 0 yields code 1,
                // while rotation 90 or 270 yields 4. A frame matching none of the three ratios
                // keeps code -1 but is still returned.
                if (width > 0 && height > 0) {
                    int ratioType = -1;
                    final double AspectRatio_1_1 = (1.0 * width) / height;
                    final double AspectRatio_9_16 = 9.0 / 16.0;
                    final double AspectRatio_16_9 = 16.0 / 9.0;

                    if (Math.abs(AspectRatio_1_1 - 1.0) < 0.023) {
                        ratioType = 2;
                    } else if (Math.abs(AspectRatio_1_1 - AspectRatio_9_16) < 0.023) {
                        // A 90 or 270 degree rotation swaps the displayed orientation, so the 9:16
                        // and 16:9 branches give opposite codes.
                        if (rotation == 90 || rotation == 270) {
                            ratioType = 4;
                        } else {
                            ratioType = 1;
                        }
                    } else if (Math.abs(AspectRatio_1_1 - AspectRatio_16_9) < 0.023) {
                        if (rotation == 90 || rotation == 270) {
                            ratioType = 1;
                        } else {
                            ratioType = 4;
                        }
                    }

                    VideoInfo videoInfo = new VideoInfo(localPath);
                    videoInfo.setDuration(duration);
                    videoInfo.setWidth(width);
                    videoInfo.setHeight(height);
                    videoInfo.setRatioType(ratioType);
                    videoInfo.setRotation(rotation);
                    return videoInfo;
                }
                // Reached when the duration was read but width or height is zero or negative, for
                // example because its parse failed.
                Log.fw("CompletionUtils", "Local video with size=%dx%d not support", width, height);
            }
        return null;
    }
}
