/*
 * Describes the query for the user's group binding pop: its API name, version 1.0, no ecode and
 * the havana taobao mtop instance. name and type are preset instance fields holding this pop's
 * values.
 */
package com.talvario.designermine.grouppop;

import com.talvario.network.BaseTalvarioRequest;

public class UserGroupBindQueryRequest extends BaseTalvarioRequest {

    public final String API_NAME = "mtop.taobao.ihome.designer.selection.user.pop.query.v2";
    public String name = "app_qianniu_group_change";
    public String type = "app_jiataobao_pop";

    public UserGroupBindQueryRequest() {
    }

    @Override
    public String getApiName() {
        return API_NAME;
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
