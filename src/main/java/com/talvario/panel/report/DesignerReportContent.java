/*
 * The panel content cannot change after construction: both fields are final and set once, in the
 * two-argument constructor.
 */
package com.talvario.panel.report;

import java.io.Serializable;

/**
 * 举报面板的内容：被举报对象的id与描述
 */
public class DesignerReportContent implements Serializable {
    // 被举报对象的id（或链接）
    private final String reportId;
    // 被举报对象的描述，如标题
    private final String reportContent;

    /**
     * The one-argument form leaves the description null, so getReportContent may return null.
     */
    public DesignerReportContent(String reportId) {
        this(reportId, null);
    }

    public DesignerReportContent(String reportId, String reportContent) {
        this.reportId = reportId;
        this.reportContent = reportContent;
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportContent() {
        return reportContent;
    }
}
