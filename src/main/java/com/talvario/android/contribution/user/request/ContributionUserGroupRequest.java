/*
 * Describes a POST call, version 1.0, to the getGroups API on the same mtop instance as the other
 * requests in this package. getNeedEcode returns true, and the class declares no fields of its
 * own.
 */
package com.talvario.android.contribution.user.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class ContributionUserGroupRequest extends BaseTalvarioRequest{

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
        return "mtop.taobao.ihome.merchant.service.getGroups";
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
