/*
 * Matte kinds for a layer: none, add, invert, and UNKNOWN for a matte type that is not recognised.
 */
package com.taobao.ugcvision.liteeffect.script.ae.layer;

public enum Layer$MatteType {
        /**
         * 表示没有matte的类型
         */
        NONE,
        /**
         * 表示添加的类型
         */
        ADD,
        /**
         * 表示反向的类型
         */
        INVERT,
        /**
         * UNKNOWN
         * 表示没有识别的类型
         */
        UNKNOWN
    }
