/*
 * Declares the page-detail call through the base request overrides. Callers set
 * enNameOrPreviewName and type with the setters. mtopInstanceId is not overridden here, so the
 * base request's choice applies.
 */
package com.talvario.designerhome.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 动态化
 */
public class DynamicBlockRequest extends BaseTalvarioRequest {

    @Override
    public String getApiName() {
        return "mtop.valrinor.page.build.getPageDetailByEnNameOrPreviewName";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    public String enNameOrPreviewName;

    public void setEnNameOrPreviewName(String enNameOrPreviewName) {
        this.enNameOrPreviewName = enNameOrPreviewName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int type;

}
