/*
 * Layer kinds a composition can contain: precompositions, solid-colour, image, null, shape, text,
 * audio, video and image-sequence layers, separate image and video placeholders, and UNKNOWN for a
 * type that is not recognised.
 */
package com.taobao.ugcvision.liteeffect.script.ae.layer;

public enum Layer$LayerType {
        /**
         * 预合成
         */
        PRE_COMP,
        /**
         * 单纯用颜色画的
         */
        SOLID,
        /**
         * 可以设置一个或者多个图片
         */
        IMAGE,
        /**
         * 不能设置内容空对象
         */
        NULL,
        /**
         * 形状
         */
        SHAPE,
        /**
         * 显示文字
         */
        TEXT,
        /**
         * 音频
         */
        AUDIO,
        /**
         * 视频占位符
         */
        PHOLDER_VIDEO,
        /**
         * 播放一系列图片
         */
        IMAGE_SEQ,
        /**
         * 视频
         */
        VIDEO,
        /**
         * 图片占位符
         */
        PHOLDER_IMAGE,
        /**
         * unknown
         * 未知类型
         */
        UNKNOWN
    }
