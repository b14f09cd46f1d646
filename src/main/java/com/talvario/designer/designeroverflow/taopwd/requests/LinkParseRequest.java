/*
 * Request bean for the item link-parse API, version 1.0, with the ecode flag off; it has no
 * constructor, so the caller must set link, and it names its own mtop instance id.
 */
package com.talvario.designer.designeroverflow.taopwd.requests;

import com.talvario.network.BaseTalvarioRequest;

public class LinkParseRequest extends BaseTalvarioRequest {
    public String link;

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.merchant.item.link.parse";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    /**
     * The only request here that overrides the instance id, so it is routed apart from the two
     * password requests.
     */
    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
