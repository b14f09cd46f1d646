/*
 * Converts a MediaFormat into a VideoTrack, copying file size, duration, width, height and
 * bitrate, with -1 for any missing key.
 */
package com.taobao.taopai.utils;

import android.media.MediaFormat;

import com.taobao.taopai.business.bean.VideoTrack;
import com.taobao.taopai.media.MediaFormatSupport;

public class TixelUtils {

    public static VideoTrack getMediaTrackByMediaFormat(MediaFormat info) {
        VideoTrack videoTrack = new VideoTrack();
        videoTrack.info.fileSize = MediaFormatSupport.getLong(info, "tp-file-length", -1L);
        // 微秒 -> 秒
        long durationUs = MediaFormatSupport.getDuration(info, -1L);
        // 2,500,000 µs becomes 2.5 s; a missing or negative duration becomes -1 rather than a tiny
        // negative fraction.
        videoTrack.info.duration = durationUs < 0 ? -1 : durationUs * 1.0f / 1_000_000;
        videoTrack.info.width = MediaFormatSupport.getWidth(info, -1);
        videoTrack.info.height = MediaFormatSupport.getHeight(info, -1);
        videoTrack.info.bitRate = MediaFormatSupport.getBitrate(info, -1);
        // The track ends at the full duration.
        videoTrack.end = videoTrack.info.duration;
        return videoTrack;
    }
}
