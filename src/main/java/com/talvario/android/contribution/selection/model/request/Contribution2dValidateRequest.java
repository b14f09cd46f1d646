/*
 * Describes one MTOP call that carries a list of item ids and aid, with the API name and instance
 * id returned by the overrides, version 1.0 and getNeedEcode true.
 */
package com.talvario.android.contribution.selection.model.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class Contribution2dValidateRequest extends BaseTalvarioRequest {

    public List<String> itemId;

    public String aid;

    public Contribution2dValidateRequest(List<String> itemId, String aid) {
        this.itemId = itemId;
        this.aid = aid;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.post.item.validate.2d";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
