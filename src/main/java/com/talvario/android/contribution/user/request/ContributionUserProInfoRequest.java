/*
 * Describes a POST call, version 1.0, to the designer pro user info query API on the shared mtop
 * instance. getNeedEcode returns true, and the class declares no fields of its own.
 */
package com.talvario.android.contribution.user.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class ContributionUserProInfoRequest extends BaseTalvarioRequest {
    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.content.client.designer.pro.user.info.query";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }
}
