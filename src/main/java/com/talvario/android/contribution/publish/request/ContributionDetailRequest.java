/*
 * Describes a POST to the post-detail mtop API, version 1.0, on the havana-instance-taobao
 * instance. It carries the id given to its constructor and returns getNeedEcode true, as the
 * publish and save requests do.
 */
package com.talvario.android.contribution.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class ContributionDetailRequest extends BaseTalvarioRequest {

    public String id;

    public ContributionDetailRequest(String id) {
        this.id = id;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.post.detail";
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
