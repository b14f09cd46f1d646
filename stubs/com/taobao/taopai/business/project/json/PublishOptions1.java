package com.taobao.taopai.business.project.json;

import java.io.Serializable;

/** Stand-in for the video editor's publishing choices saved with a project (JSON form). */
public class PublishOptions1 implements Serializable {
    public boolean saveToDCIM;
    public boolean pushToWeitao;
    public String topicId;
    public String topicName;
    public String videoTitle;
    public String videoDesc;
}
