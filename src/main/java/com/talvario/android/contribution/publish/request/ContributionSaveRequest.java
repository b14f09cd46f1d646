/*
 * Describes a POST to the sample save API on the havana-instance-taobao instance. It is the only
 * request here at version 1.1. checkOwner starts true and contentBody starts null.
 */
package com.talvario.android.contribution.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class ContributionSaveRequest extends BaseTalvarioRequest {

    public boolean checkOwner = true;
    public String contentBody;

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.sample.save";
    }

    @Override
    public String getApiVersion() {
        return "1.1";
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
