/*
 * Describes the activity-detail API call: a POST carrying the activity id, with getNeedEcode
 * returning false, at version 1.0 on the named MTOP instance. ContributionActivityDetailActivity
 * sends it and receives a ContributionActivityDetail.
 */
package com.talvario.android.contribution.activitysquare;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class ContributionActivityDetailRequest extends BaseTalvarioRequest {

    public String id;

    public ContributionActivityDetailRequest(String id) {
        this.id = id;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.activity.detail";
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
