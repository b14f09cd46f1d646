/*
 * Request bean for the pull-new key creation API, version 1.0, on the havana-instance-taobao
 * instance with ecode required. It does not override method().
 */
package com.talvario.designergroupshare.beans.request;

import com.talvario.network.BaseTalvarioRequest;

public class PullNewKeyCreateRequest extends BaseTalvarioRequest {
    /**
     * Has no constructor, so channel stays null unless a caller assigns it.
     */
    public String channel;

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.pullnew.key.create";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
