/*
 * Describes version 1.0 of the key-creation call, which requires ecode and goes through the named
 * instance. It does not override method(), so the HTTP method comes from BaseTalvarioRequest. Its
 * only parameter field is channel.
 */
package com.talvario.designergroupshare.data.request;

import androidx.annotation.NonNull;

import com.talvario.network.BaseTalvarioRequest;

public class PullNewKeyCreateRequest extends BaseTalvarioRequest {

    public String channel;

    @NonNull
    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.pullnew.key.create";
    }

    @NonNull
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
