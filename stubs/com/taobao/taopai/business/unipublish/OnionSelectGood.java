package com.taobao.taopai.business.unipublish;

import java.io.Serializable;

/** Stand-in for the video SDK's OnionSelectGood: one goods item picked for a post (id, link, picture, description), parsed from JSON by its field names. */
public class OnionSelectGood implements Serializable {
    private String itemId;
    private String itemUrl;
    private String picUrl;
    private String desc;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
