package com.valrinor.common.base;

import com.valrinor.nativedata.HashTagData;

import java.io.Serializable;

/**
 * A design as the server lists it for its owner: id, title, description, tags, cover, counts,
 * room type, whether it is private, and the source type it was made from.
 */
public class Design implements Serializable {
    private String designId;
    private String designTitle;
    private String designDes;
    private HashTagData[] designTags;
    private String coverUrl;
    private String userId;
    private String type;
    private long createTime;
    private int likeCount;
    private int commentCount;
    private int productNum;
    private int roomType;
    private boolean isPrivate;
    /** Whether the design takes part in a contest; such a design can't be made private. */
    public boolean hasContest;

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public String getDesignTitle() {
        return designTitle;
    }

    public void setDesignTitle(String designTitle) {
        this.designTitle = designTitle;
    }

    public String getDesignDes() {
        return designDes;
    }

    public void setDesignDes(String designDes) {
        this.designDes = designDes;
    }

    public HashTagData[] getDesignTags() {
        return designTags;
    }

    public void setDesignTags(HashTagData[] designTags) {
        this.designTags = designTags;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getProductNum() {
        return productNum;
    }

    public int getRoomType() {
        return roomType;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }
}
