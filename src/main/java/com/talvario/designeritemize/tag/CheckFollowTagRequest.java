/*
 * Request descriptor for the follow check of one tag label. TagItemListViewModel.checkFollowStatus
 * fills label with the tag name, and this class fixes the API name, the version "1.0" and a false
 * getNeedEcode.
 */
package com.talvario.designeritemize.tag;

import com.talvario.network.BaseTalvarioRequest;

public class CheckFollowTagRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.merchant.selection.label.check";

    public String label;

    public void setLabel(String label) {
        this.label = label;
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
