package com.taobao.taopai.business.request.share;

import java.io.Serializable;

/** Stand-in for the video SDK's SubmitRelationshipParams: the save of a published video with its relations. */
public class SubmitRelationshipParams implements Serializable {
    public String bizType;
    public String fileId;
    public String relationship;

    public SubmitRelationshipParams(String bizType, String fileId, String relationship) {
        this.bizType = bizType;
        this.fileId = fileId;
        this.relationship = relationship;
    }

    public SubmitRelationshipParams() {
    }
}
