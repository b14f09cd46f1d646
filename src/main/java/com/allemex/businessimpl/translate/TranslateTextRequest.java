/*
 * Describes the content translate API call that TranslateService sends. The setters hold the text
 * and languages, and the overrides supply the API name, version "1.0", the GET method and false
 * for getNeedEcode.
 */
package com.allemex.businessimpl.translate;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class TranslateTextRequest extends BaseTalvarioRequest {

    private String content;

    private String fromLanguage;

    private String toLanguage;

    public static final String REQUEST_NAME = "mtop.valrinor.mobile.app.content.translate";

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromLanguage(String fromLanguage) {
        this.fromLanguage = fromLanguage;
    }

    public void setToLanguage(String toLanguage) {
        this.toLanguage = toLanguage;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return REQUEST_NAME;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
