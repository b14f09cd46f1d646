/*
 * Three constants naming data kinds: external index data, bound track media, and source timeline
 * data.
 */
package com.taobao.ugcvision.liteeffect;

public enum DataManager$DataType {
        /**
         * 资源索引
         */
        EXTERNAL_INDEX_DATA,
        /**
         * 所有的bindtrackmedia，原始的时间轴动画通过映射关系之后生成
         */
        BIND_DATA,
        /**
         * 时间轴的原始数据用到的模板以及播放列表
         */
        SRC_DATA
    }
