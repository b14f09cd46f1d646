package com.taobao.android.community.imageviewer.data;

import java.io.Serializable;

/**
 * One page of the image viewer: a picture or a video, with its address and size.
 */
public class MediaModel implements Serializable {

    private String type;
    private String url;
    private String coverUrl;
    private int width;
    private int height;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The link of the post the media belongs to, the tags placed on the picture and extra fields, as the
     * immersion viewer's payload gives them.
     */
    private String postUrl;
    private java.util.List<ImageTag> tags;
    private java.util.HashMap<String, Object> ext;

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public java.util.List<ImageTag> getTags() {
        return tags;
    }

    public void setTags(java.util.List<ImageTag> tags) {
        this.tags = tags;
    }

    public java.util.HashMap<String, Object> getExt() {
        return ext;
    }

    public void setExt(java.util.HashMap<String, Object> ext) {
        this.ext = ext;
    }
}
