/*
 * Describes a POST MTOP call for one page of the contribution goods selection list. The
 * constructor packs paging and filter values into the JSON string args, which travels with the
 * fixed appVersion, bizType, appId, name and platform values.
 */
package com.talvario.android.contribution.selection.model.request;

import com.alibaba.fastjson.JSONObject;
import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class MySelectionGoodsDXCRequest extends BaseTalvarioRequest {

    private final String appVersion = "3.8.5";

    private final String bizType = "common_biz";

    private final String appId = "TPDesigner";

    private final String name = "contribution_goods_selection_list_page_TPDesigner_common_biz";

    private final String platform = "android";

    private String args = null;

    public MySelectionGoodsDXCRequest(int limit, int offset, String tagId, String keyWord) {
        JSONObject params = new JSONObject();
        params.put("limit", limit);
        params.put("offset", offset);
        params.put("tagId", tagId);
        params.put("keyWord", keyWord);

        // Nests the four values under a params key. For limit 20 and offset 40, args reads
        // {"params":{"limit":20,"offset":40,...}}. Fastjson's default output leaves out a null
        // tagId or keyWord.
        JSONObject args = new JSONObject();
        args.put("params", params);

        this.args = args.toJSONString();
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.app.dx.info.get";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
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
