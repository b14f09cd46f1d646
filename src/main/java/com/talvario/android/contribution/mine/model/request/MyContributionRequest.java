/*
 * Describes a POST call to a router API, version 1.0, whose body has two JSON objects. context
 * carries fixed service code, biz code and version strings, while params carries the caller's
 * limit and keyword; getNeedEcode and mtopInstanceId match MyContributionDeleteRequest.
 */
package com.talvario.android.contribution.mine.model.request;

import com.alibaba.fastjson.JSONObject;
import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class MyContributionRequest extends BaseTalvarioRequest {

    public JSONObject context;

    public JSONObject params;

    /**
     * The locals shadow the fields and are assigned once fully filled; keyWord is stored as given,
     * so a null keyword puts a null value under its key.
     */
    public MyContributionRequest(int limit, String keyWord) {
        JSONObject context = new JSONObject();
        context.put("serviceCode", "contribute");
        context.put("bizCode", "list");
        context.put("version", "1.0.0");
        this.context = context;
        JSONObject params = new JSONObject();
        params.put("limit", limit);
        params.put("keyWord", keyWord);
        this.params = params;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.router.info.get";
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
