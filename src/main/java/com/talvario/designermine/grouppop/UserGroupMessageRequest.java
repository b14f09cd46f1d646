/*
 * Request descriptor that asks whether a group notice must be shown, supplying the API name,
 * version 1.0, no ecode and the havana taobao mtop instance.
 */
package com.talvario.designermine.grouppop;

import com.talvario.network.BaseTalvarioRequest;

public class UserGroupMessageRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.taobao.ihome.goods.seller.selection.check.group.notice";

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
