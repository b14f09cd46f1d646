/*
 * Request descriptor with no parameters of its own: it fixes the API name, the version "1.0", the
 * instance id and a false getNeedEcode for the BaseTalvarioRequest it extends.
 */
package com.talvario.designeritemize.request;

import com.talvario.network.BaseTalvarioRequest;

public class BrandCateListRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.designer.selection.brand.category.group";
    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
