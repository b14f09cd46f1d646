/*
 * Request for a designer's published 3D works. UserHomepageProvider.getDesignerWorks fills it with
 * the id, the page number as offset, a page size of 10 and ownPublished set to true, and the fixed
 * API name and version below identify the endpoint.
 */
package com.talvario.userhomepage.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 用户主页3D作品的请求
 */
public class UserHomepage3DworkRequest extends BaseTalvarioRequest {

    public String designerId;
    public int limit;
    public int offset;
    public boolean ownPublished;

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOwnPublished(boolean ownPublished) {
        this.ownPublished = ownPublished;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.case.3d.designer.publish.get.v2";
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
