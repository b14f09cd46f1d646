package com.taobao.taopai.business.image.edit.entities;

import java.io.Serializable;

/** Stand-in for the video SDK's Elements: one media element handed to the editor as JSON, its file address under "fileUrl". */
public class Elements implements Serializable {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
