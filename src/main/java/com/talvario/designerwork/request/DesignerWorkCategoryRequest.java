/*
 * Defines a request with no fields of its own for the category tags API, version 1.0, flagged as
 * not needing ecode.
 */
package com.talvario.designerwork.request;

import com.talvario.network.BaseTalvarioRequest;

public class DesignerWorkCategoryRequest extends BaseTalvarioRequest {
    @Override
    public String getApiName() {
        return "mtop.valrinor.app.case.3d.category.tags.v2";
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
