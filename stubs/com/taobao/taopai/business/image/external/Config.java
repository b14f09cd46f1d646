package com.taobao.taopai.business.image.external;

/**
 * Stand-in for the video SDK's image picker and editor settings: which editing tools are on, how
 * many images and stickers may be chosen, and the definition mode (1: keep the original artwork);
 * for the album and camera also single or multiple choice, several pictures edited at once, skipping
 * the gallery, the camera facing, the sticker groups and the business ids. Made through its Builder;
 * unset tools are off, counts 0.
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
    private final boolean multiple;
    private final boolean multipleEdit;
    private final boolean skipSaveToAlbum;
    private final int facing;
    private final String bizId;
    private final String bizCode;
    private final java.util.List<String> stickerGroupKey;
    private final AspectRatio aspectRatio;
    private final boolean supportGif;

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
        multiple = b.multiple;
        multipleEdit = b.multipleEdit;
        skipSaveToAlbum = b.skipSaveToAlbum;
        facing = b.facing;
        bizId = b.bizId;
        bizCode = b.bizCode;
        stickerGroupKey = b.stickerGroupKey;
        aspectRatio = b.aspectRatio;
        supportGif = b.supportGif;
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

    public boolean isPostureEnabled() {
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

    /** More than one image may be chosen: asked for, or a limit above one. */
    public boolean isMultiple() {
        return multiple || maxSelectCount > 1;
    }

    /** Editing is on when any editing tool is. */
    public boolean isEditEnabled() {
        return enableEdit || enableClip || enableFilter || enableSticker || enableGraffiti || enableMosaic;
    }

    public boolean isMultipleEdit() {
        return multipleEdit;
    }

    public boolean isSkipSaveToAlbum() {
        return skipSaveToAlbum;
    }

    public int getFacing() {
        return facing;
    }

    public String getBizId() {
        return bizId;
    }

    public String getBizCode() {
        return bizCode;
    }

    /** The sticker groups offered (their ids); none means the default and hot groups. */
    public java.util.List<String> getStickerGroupKey() {
        return stickerGroupKey;
    }

    /** The sticker groups the paster panel loads: the same ids as getStickerGroupKey. */
    public java.util.List<String> getStickerIds() {
        return stickerGroupKey;
    }

    /** Whether a chosen GIF is passed on as it is instead of being compressed to a still. */
    public boolean isSupportGif() {
        return supportGif;
    }

    /** The ratio the crop page starts with; null leaves the crop free. */
    public AspectRatio getAspectRatio() {
        return aspectRatio;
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
        private boolean multiple;
        private boolean multipleEdit;
        private boolean skipSaveToAlbum;
        private int facing;
        private String bizId;
        private String bizCode;
        private java.util.List<String> stickerGroupKey;
        private AspectRatio aspectRatio;
        private boolean supportGif;

        public Builder setSupportGif(boolean supportGif) {
            this.supportGif = supportGif;
            return this;
        }

        public Builder setAspectRatio(AspectRatio aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setMultiple(boolean multiple) {
            this.multiple = multiple;
            return this;
        }

        public Builder setMultipleEdit(boolean multipleEdit) {
            this.multipleEdit = multipleEdit;
            return this;
        }

        public Builder setSkipSaveToAlbum(boolean skip) {
            this.skipSaveToAlbum = skip;
            return this;
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setBizId(String bizId) {
            this.bizId = bizId;
            return this;
        }

        public Builder setBizCode(String bizCode) {
            this.bizCode = bizCode;
            return this;
        }

        public Builder setStickerGroupKey(java.util.List<String> key) {
            this.stickerGroupKey = key;
            return this;
        }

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
