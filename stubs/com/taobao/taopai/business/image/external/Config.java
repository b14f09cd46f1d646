package com.taobao.taopai.business.image.external;

/**
 * Stand-in for the video SDK's image picker and editor settings: which editing tools are on, how
 * many images and stickers may be chosen, and the definition mode (1: keep the original artwork).
 * Made through its Builder; unset tools are off, counts 0.
 */
public class Config {
    private final boolean enableClip;
    private final boolean enableFilter;
    private final boolean enableGraffiti;
    private final boolean enableMosaic;
    private final boolean enableSticker;
    private final boolean enablePosture;
    private final boolean enableEdit;
    private final boolean enableTag;
    private final boolean enableCut;
    private final boolean enableGoods;
    private final int maxSelectCount;
    private final int maxStickerCount;
    private final int definitionMode;
    private final String bizSence;
    private final String bizType;

    private Config(Builder b) {
        enableClip = b.enableClip;
        enableFilter = b.enableFilter;
        enableGraffiti = b.enableGraffiti;
        enableMosaic = b.enableMosaic;
        enableSticker = b.enableSticker;
        enablePosture = b.enablePosture;
        enableEdit = b.enableEdit;
        enableTag = b.enableTag;
        enableCut = b.enableCut;
        enableGoods = b.enableGoods;
        maxSelectCount = b.maxSelectCount;
        maxStickerCount = b.maxStickerCount;
        definitionMode = b.definitionMode;
        bizSence = b.bizSence;
        bizType = b.bizType;
    }

    public boolean isEnableClip() {
        return enableClip;
    }

    public boolean isEnableFilter() {
        return enableFilter;
    }

    public boolean isEnableGraffiti() {
        return enableGraffiti;
    }

    public boolean isEnableMosaic() {
        return enableMosaic;
    }

    public boolean isEnableSticker() {
        return enableSticker;
    }

    public boolean isEnablePosture() {
        return enablePosture;
    }

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public boolean isEnableTag() {
        return enableTag;
    }

    public boolean isEnableCut() {
        return enableCut;
    }

    public boolean isEnableGoods() {
        return enableGoods;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public int getMaxStickerCount() {
        return maxStickerCount;
    }

    /** More than one image may be chosen. */
    public boolean isMultiple() {
        return maxSelectCount > 1;
    }

    public int getDefinitionMode() {
        return definitionMode;
    }

    public String getBizSence() {
        return bizSence;
    }

    public String getBizType() {
        return bizType;
    }

    public static class Builder {
        private boolean enableClip;
        private boolean enableFilter;
        private boolean enableGraffiti;
        private boolean enableMosaic;
        private boolean enableSticker;
        private boolean enablePosture;
        private boolean enableEdit;
        private boolean enableTag;
        private boolean enableCut;
        private boolean enableGoods;
        private int maxSelectCount;
        private int maxStickerCount;
        private int definitionMode;
        private String bizSence;
        private String bizType;

        public Builder setEnableClip(boolean enable) {
            enableClip = enable;
            return this;
        }

        public Builder setEnableFilter(boolean enable) {
            enableFilter = enable;
            return this;
        }

        public Builder setEnableGraffiti(boolean enable) {
            enableGraffiti = enable;
            return this;
        }

        public Builder setEnableMosaic(boolean enable) {
            enableMosaic = enable;
            return this;
        }

        public Builder setEnableSticker(boolean enable) {
            enableSticker = enable;
            return this;
        }

        public Builder setEnablePosture(boolean enable) {
            enablePosture = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
            return this;
        }

        public Builder setEnableTag(boolean enable) {
            enableTag = enable;
            return this;
        }

        public Builder setEnableCut(boolean enable) {
            enableCut = enable;
            return this;
        }

        public Builder setEnableGoods(boolean enable) {
            enableGoods = enable;
            return this;
        }

        public Builder setMaxSelectCount(int count) {
            maxSelectCount = count;
            return this;
        }

        public Builder setMaxStickerCount(int count) {
            maxStickerCount = count;
            return this;
        }

        public Builder setDefinitionMode(int mode) {
            definitionMode = mode;
            return this;
        }

        public Builder setBizSence(String scene) {
            bizSence = scene;
            return this;
        }

        public Builder setBizType(String type) {
            bizType = type;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
