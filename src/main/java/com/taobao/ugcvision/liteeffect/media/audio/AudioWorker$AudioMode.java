/*
 * Source of audio playback data: not yet identified, read from an audio asset, or read from a
 * video asset.
 */
package com.taobao.ugcvision.liteeffect.media.audio;

public enum AudioWorker$AudioMode {
        /**
         * 未识别类型，准备读取的播放数据
         */
        UNKNOWN,
        /**
         * 直接从AudioAsset里面读取到的wav数据
         */
        FROM_AUDIO,
        /**
         * 需要从VideoAsset里面读取到的wav数据
         */
        FROM_VIDEO
    }
