/*
 * Describes a report call sent as a GET at version 1.0. Callers fill in the reported ids, object
 * code, description, attachments and numeric type before sending.
 */
package com.valrinor.hscommunity.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

import mtopsdk.mtop.domain.MethodEnum;

public class ReportRequest extends BaseTalvarioRequest {
    public String reportedId = "";
    public String reportedObjectId = "";
    public String reportedObjectCode;
    public String description;
    public List<String> attachList;
    public int type;
    /**
     * The source is preset to the string "2", and both reported ids start empty. The object code,
     * description and attachList start null, and type starts at 0.
     */
    public String source = "2";

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.report";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }
}
