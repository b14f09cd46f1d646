/*
 * Carries one report submission to the reports create API. ReportFragment fills the five public
 * fields through the setters, and the overrides fix the API name, version and ecode flag.
 */
package com.talvario.designergroupshare.report;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 提交举报的请求
 */
public class ReportRequest extends BaseTalvarioRequest {
    // 内容
    public String content;
    // 平台
    public String platform;
    // 问题名称
    public String problemName;
    // from
    public String source;
    // from的id
    public String sourceId;

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * No method() override here, so the HTTP method is whatever the base class returns.
     */
    @Override
    public String getApiName() {
        return "mtop.valrinor.app.reports.create.v2";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    /**
     * Returns false, whereas GenTaoPasswordRequest returns true.
     */
    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
