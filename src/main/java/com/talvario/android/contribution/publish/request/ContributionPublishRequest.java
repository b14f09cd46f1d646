/*
 * Describes a POST to the sample save2lapp API, version 1.0, on the havana-instance-taobao
 * instance. It returns getNeedEcode true, and a caller fills all four string fields, since nothing
 * here gives them values.
 */
package com.talvario.android.contribution.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class ContributionPublishRequest extends BaseTalvarioRequest {

    public String sampleStr; // 草稿
    public String publisherType; // 发布端口
    public String activityId; // 活动ID
    public String sampleId; // 草稿ID


    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.sample.save2lapp";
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
