/*
 * Serializable state handed to the media viewer's templates and tap handler. It holds the content,
 * which post and which image within it is current, and ids such as the namespace. The tap handler
 * reads the namespace and the current post's id when it opens the comment input. The data parser
 * uses both indexes to build the position title.
 */
package com.taobao.android.community.biz.imageviewer.data;

import java.io.Serializable;

public class MediaViewerModel implements Serializable {

    private MediaViewerContentModel content;
    /**
     * Zero-based index into the content's post list.
     */
    private int currentPostIndex;
    /**
     * Zero-based position within the current post's media list. The parser shows it plus one, so
     * index 0 of 5 media reads 1/5.
     */
    private int currentImageIndex;
    private boolean isCurrentLoginUser;
    private String namespace;
    private String instanceId;
    private String bizType;

    public MediaViewerContentModel getContent() {
        return content;
    }

    public void setContent(MediaViewerContentModel content) {
        this.content = content;
    }

    public int getCurrentPostIndex() {
        return currentPostIndex;
    }

    public void setCurrentPostIndex(int currentPostIndex) {
        this.currentPostIndex = currentPostIndex;
    }

    public int getCurrentImageIndex() {
        return currentImageIndex;
    }

    public void setCurrentImageIndex(int currentImageIndex) {
        this.currentImageIndex = currentImageIndex;
    }

    public boolean isCurrentLoginUser() {
        return isCurrentLoginUser;
    }

    public void setCurrentLoginUser(boolean currentLoginUser) {
        isCurrentLoginUser = currentLoginUser;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Returns null instead of throwing when the content or the post list is null, or when the
     * index is out of range, because every Throwable from the lookup is caught and printed.
     */
    public MediaPostModel getCurrentPost() {
        MediaPostModel mediaPostModel = null;
        try {
            mediaPostModel = getContent().getPosts().get(this.currentPostIndex);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mediaPostModel;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

}
