/*
 * Holds the extra details shown with a 2D work detail: content id, author avatar and name, title
 * and whether the work is collected. It is Serializable and can be built empty and filled through
 * setters, or filled at once through the all-fields constructor.
 */
package com.talvario.designerwork.model.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WorksDetail2dExtraData implements Serializable {

    private String contentId;

    private String authorAvatar;
    /**
     * Fastjson reads and writes this field under the JSON key authorName, not authorNick.
     */
    @JSONField(name = "authorName")
    private String authorNick;

    private String title;

    /**
     * Stays false when no value is set.
     */
    private boolean collect;

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorNick() {
        return authorNick;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorNick(String authorNick) {
        this.authorNick = authorNick;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public WorksDetail2dExtraData() {
    }

    /**
     * Assigns all five fields exactly as given; no argument is checked, so nulls are kept.
     */
    public WorksDetail2dExtraData(String contentId, String authorAvatar, String authorNick,
                                  String title, boolean collect) {
        this.contentId = contentId;
        this.authorAvatar = authorAvatar;
        this.authorNick = authorNick;
        this.title = title;
        this.collect = collect;
    }
}
