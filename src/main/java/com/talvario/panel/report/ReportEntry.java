/*
 * Immutable, serializable record of one report or complaint: the constructor sets platform,
 * source, source id and content once, and the getters only read them back, so an entry can be
 * passed around unchanged.
 */
package com.talvario.panel.report;

import java.io.Serializable;

/**
 * 举报投诉实体类
 */
public class ReportEntry implements Serializable {
    // 举报的Platform
    private final String platform;
    // 举报的来源
    private final String source;
    // 举报的来源id
    private final String sourceId;
    // 举报的内容
    private final String content;

    /**
     * No argument is checked; null values are stored as given.
     */
    public ReportEntry(String platform, String source, String sourceId, String content) {
        this.platform = platform;
        this.source = source;
        this.sourceId = sourceId;
        this.content = content;
    }

    public String getContent() {
        return content;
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
}
