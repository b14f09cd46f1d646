/*
 * Carries one report submission: the API name and version are fixed, encoding is switched off, and
 * the five values are filled only through setters. ReportFragment sets all five, taking the
 * problem name from the chosen row, before executing it.
 */
package com.talvario.designershare.report;

import com.talvario.network.BaseTalvarioRequest;

public class ReportRequest extends BaseTalvarioRequest {
    private String problemName;
    private String platform;
    private String source;
    private String sourceId;
    private String content;

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.reports.create.v2";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }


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
}
