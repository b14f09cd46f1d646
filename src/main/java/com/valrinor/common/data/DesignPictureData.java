/*
 * Holds the cover, origin, mask and background URLs of the current design for the whole process,
 * created lazily by getInstance with double-checked locking. hasBackgroundChanged starts true and
 * is set false by setBackgroundUrl. clear() empties the four URLs but leaves that flag unchanged.
 */
package com.valrinor.common.data;

/**
 * 用于保存设计的相关背景 路径
 */
public class DesignPictureData {
    public static DesignPictureData sDesignPictureData;
    public String coverUrl;
    public String originUrl;
    public String maskUrl;
    public String backgroundUrl;
    public boolean hasBackgroundChanged = true;

    private DesignPictureData() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static DesignPictureData getInstance() {
        if (sDesignPictureData == null) {
            synchronized (DesignPictureData.class) {
                if (sDesignPictureData == null) {
                    sDesignPictureData = new DesignPictureData();
                }
            }
        }
        return sDesignPictureData;
    }

    public void clear() {
        coverUrl = null;
        originUrl = null;
        maskUrl = null;
        backgroundUrl = null;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setMaskUrl(String maskUrl) {
        this.maskUrl = maskUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        hasBackgroundChanged = false;
        this.backgroundUrl = backgroundUrl;
    }
}
