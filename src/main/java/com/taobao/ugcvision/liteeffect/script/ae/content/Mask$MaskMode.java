package com.taobao.ugcvision.liteeffect.script.ae.content;

/**
 * MASK_MODE_INTERSECT depends on the preceding mask, so mask order matters.
 */
public enum Mask$MaskMode {
        /**
         * 添加模式，被此 mask 覆盖的区域会显示
         */
        MASK_MODE_ADD,
        /**
         * 减模式，被此 mask 覆盖的区域会剔除掉
         */
        MASK_MODE_SUBTRACT,
        /**
         * 取交集，当前 mask 跟前一个覆盖，有交集的区域才对内容做显示
         */
        MASK_MODE_INTERSECT
    }
