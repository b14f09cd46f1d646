/*
 * Holds the details of what is being reported: platform, source position, resource id and
 * description.
 */
package com.talvario.designergroupshare.report;

import java.io.Serializable;

/**
 * Serializable so that ReportFragment.goReport can put it in the fragment's argument Bundle and
 * onCreate can read it back, including after the fragment is recreated.
 */
public class ReportEntry implements Serializable {
    public String platform; //平台
    public String source;  //来源位置
    public String sourceId; //资源id
    public String content; //描述

    public ReportEntry(String platform, String source, String sourceId, String content) {
        this.platform = platform;
        this.source = source;
        this.sourceId = sourceId;
        this.content = content;
    }


    public String getPlatform() {
        return platform;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getContent() {
        return content;
    }
}
