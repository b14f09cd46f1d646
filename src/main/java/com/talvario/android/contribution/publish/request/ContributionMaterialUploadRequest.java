/*
 * Describes a POST to the batch picture-upload API, version 1.0, on the havana-instance-taobao
 * instance. It has no constructor, so uploadJsonArray stays null until a caller assigns it, and
 * getNeedEcode is false.
 */
package com.talvario.android.contribution.publish.request;

import com.alibaba.fastjson.JSONArray;
import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class ContributionMaterialUploadRequest extends BaseTalvarioRequest {


    public JSONArray uploadJsonArray;

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.material.uploadpic.batchadd";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
