/*
 * Adds the client-info JSON string to each mtop request body before it goes out. For one API the
 * info goes into the parsed "args" object, which is then written back as a JSON string; for all
 * others it becomes a top-level "clientInfo" field. If the data cannot be parsed, or is null, the
 * exception is caught and the request data is left as it was.
 */
package com.allemex.businessimpl.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.network.TalvarioMtopGlobalTraffic;

import mtopsdk.mtop.domain.MtopRequest;

public class HSBodyParamWrapper implements TalvarioMtopGlobalTraffic.IRequestWrapper {

    @Override
    public void wrapRequest(MtopRequest mtopRequest) {
        try {
            JSONObject jsonObject = JSON.parseObject(mtopRequest.getData());
            // This API takes the client info inside its "args" JSON string
            if("mtop.valrinor.mobile.dxc.pattern.process.get".equals(mtopRequest.getApiName())){
                String argsStr=jsonObject.getString("args");
                JSONObject argsJson;
                // Missing or empty args start from an empty object, so clientInfo is still added.
                if(TextUtils.isEmpty(argsStr)){
                    argsJson=new JSONObject();
                }else{
                    argsJson =JSON.parseObject(argsStr);
                }
                argsJson.put("clientInfo", HSClientInfo.get());
                String json= argsJson.toJSONString();
                // args is stored back as a serialized string, not a nested object, so the field
                // keeps the string type it arrived with.
                jsonObject.put("args",json);
            }else{
                // A clientInfo already present in the body is kept and not overwritten.
                if (!jsonObject.containsKey("clientInfo")){
                    String json = HSClientInfo.get();
                    jsonObject.put("clientInfo",json);
                }
            }
            mtopRequest.setData(jsonObject.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
