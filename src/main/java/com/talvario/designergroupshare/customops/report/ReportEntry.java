/*
 * Serializable value object that carries four strings for a report: platform, source, source id
 * and content. The constructor sets all four once and the getters read them back.
 */
package com.talvario.designergroupshare.customops.report;

import java.io.Serializable;

public class ReportEntry implements Serializable {

    public String platform;
    public String source;
    public String sourceId;
    public String content;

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
