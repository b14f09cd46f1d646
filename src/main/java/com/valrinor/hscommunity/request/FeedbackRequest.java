/*
 * Describes a feedback-create call sent as a GET at version 1.0. Callers set content, and
 * optionally title and extraData. The private final fields fix the issue type, module and the
 * other constant values the same way for each instance.
 */
package com.valrinor.hscommunity.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MethodEnum;

public class FeedbackRequest extends BaseTalvarioRequest {
    /**
     * Starts as an empty string rather than null when callers leave it unset.
     */
    public String title = "";
    public String content;
    private final String issueType = "BUG";
    private final String biz = "sjj";
    private final String domain = "default";
    private final String environment = "default";
    private final String environmentName = "通用";
    private final String webSite = "3d";
    private final String module = "ai_designer";
    public FeedbackRequestExtraData extraData;

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.homestyle.feedback.create.v2";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    /**
     * Extra payload with image entries and a free-text expected result. The image list starts
     * empty and ready for adding.
     */
    public static class FeedbackRequestExtraData {
        public List<String> image = new ArrayList<>();
        public String expectedResult;
    }
}
