/*
 * Describes a POST call to a delete API, version 1.0, carrying a single id string; getNeedEcode
 * returns true and mtopInstanceId returns a fixed instance name, so it uses the same routing
 * settings as MyContributionRequest.
 */
package com.talvario.android.contribution.mine.model.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class MyContributionDeleteRequest extends BaseTalvarioRequest {

    public String id;

    public MyContributionDeleteRequest(String id) {
        this.id = id;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.post.delete";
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
