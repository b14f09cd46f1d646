/*
 * Describes a POST call, version 1.0, to the loadGroupOwner API on the named mtop instance, with
 * getNeedEcode returning true. groupId is the only field declared here. The one-argument
 * constructor sets it, and the no-argument one leaves it null.
 */
package com.talvario.android.contribution.user.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class ContributionUserGroupOwnerRequest extends BaseTalvarioRequest{
    /**
     * Left null unless the one-argument constructor is used.
     */
    public String groupId;

    public ContributionUserGroupOwnerRequest() {
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    public ContributionUserGroupOwnerRequest(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.merchant.organizationservice.loadGroupOwner";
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
