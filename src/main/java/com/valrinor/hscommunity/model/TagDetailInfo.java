/*
 * Serializable data holder for one tag's details: share URL, colours, description, id and name,
 * counts, background image and avatars. Most fields are private with plain getters and setters.
 * contentType is public and also has accessors, while designRealTotal and avatarList are public
 * with no accessors and are read and written directly.
 */
package com.valrinor.hscommunity.model;

import java.io.Serializable;
import java.util.List;

public class TagDetailInfo implements Serializable {

    /**
     * Values for contentType: 1 all, 2 design, 3 topic.
     */
    public static final int TAG_CONTENT_TYPE_ALL = 1;
    public static final int TAG_CONTENT_TYPE_DESIGN = 2;
    public static final int TAG_CONTENT_TYPE_TOPIC = 3;
    /**
     * Values for tagType. They overlap the content-type values, for example TAG_TYPE_USER and
     * TAG_CONTENT_TYPE_ALL are both 1, so checking a field against the wrong set of constants
     * still compiles and can match.
     */
    public static final int TAG_TYPE_USER = 1;
    public static final int TAG_TYPE_OFFICIAL = 2;

    private String shareUrl;
    private String mainColor;
    private String fontColor;
    public int contentType;
    private int tagType;
    private String description;
    private String tagId;
    private String tagName;
    private int designCount;
    private String backgroundImage;
    /**
     * Kept apart from designCount and has no accessor, so code that reads one count does not see
     * the other.
     */
    public int designRealTotal;
    public List<String> avatarList;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getDesignCount() {
        return designCount;
    }

    public void setDesignCount(int designCount) {
        this.designCount = designCount;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
}
