/*
 * Request descriptor with one public groupId field, set through setGroupId, that fixes the API
 * name, the version "1.0", the instance id and a false getNeedEcode.
 */
package com.talvario.designeritemize.request;

import com.talvario.network.BaseTalvarioRequest;

public class CategoryBrandRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.designer.selection.brand.category.get.group";
    /**
     * Stays null until setGroupId is called.
     */
    public String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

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
