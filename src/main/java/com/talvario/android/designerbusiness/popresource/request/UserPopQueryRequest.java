/*
 * Fixed settings of the user pop query call for the shared request base: API name, MTOP instance
 * id and version 1.0, with getNeedEcode returning true; it adds no parameters.
 */
package com.talvario.android.designerbusiness.popresource.request;

import com.talvario.network.BaseTalvarioRequest;

public class UserPopQueryRequest extends BaseTalvarioRequest {


     @Override
     public  String getApiName(){
         return "mtop.taobao.ihome.designer.selection.user.pop.query";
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
