/*
 * Same fixed settings as the query request but for the update API, plus popIdLists, its only own
 * field; UserPopUtil.extractPopIds returns a list of that same type.
 */
package com.talvario.android.designerbusiness.popresource.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class UserPopUpdateRequest extends BaseTalvarioRequest {

    public List<String> popIdLists;



    @Override
    public  String getApiName(){
        return "mtop.taobao.ihome.designer.selection.user.pop.update";
    }
    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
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
