package com.taobao.taopai.business.request.share;

import java.io.Serializable;

/** Stand-in for the video SDK's MaterialSaveParams: the save of a recorded material video. */
public class MaterialSaveParams implements Serializable {
    public String tag;
    public String coverUrl;
    public String fileId;
    public String fileUrl;

    public MaterialSaveParams(String tag, String coverUrl, String fileId, String fileUrl) {
        this.tag = tag;
        this.coverUrl = coverUrl;
        this.fileId = fileId;
        this.fileUrl = fileUrl;
    }

    public MaterialSaveParams() {
    }
}
