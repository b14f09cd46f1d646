package com.valrinor.nativedata;

/**
 * One hash tag of a design: its id, name, kind (0 a user tag, 2 a contest) and the colours it is
 * drawn in.
 */
public class HashTagData {
    public long tagId;
    public String tagName;
    public int tagType;
    public int tagColor;
    public int tagBGColor;
    public int tagDeleteColor;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public int getTagColor() {
        return tagColor;
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    public int getTagBGColor() {
        return tagBGColor;
    }

    public void setTagBGColor(int tagBGColor) {
        this.tagBGColor = tagBGColor;
    }

    public int getTagDeleteColor() {
        return tagDeleteColor;
    }

    public void setTagDeleteColor(int tagDeleteColor) {
        this.tagDeleteColor = tagDeleteColor;
    }
}
