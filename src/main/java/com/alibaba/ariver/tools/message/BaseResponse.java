/*
 * Parses a raw JSON reply string into a response that keeps only deviceId, appId and the nested
 * "data" object. Subclasses such as HandshakeResponse reuse this constructor unchanged.
 */
package com.alibaba.ariver.tools.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class BaseResponse {
    private String deviceId;
    private String appId;
    
    private JSONObject data;
    
    public BaseResponse(String message) {
        JSONObject json = JSON.parseObject(message);
    
        // The message type is resolved here, but the result is not stored on the response.
        MessageHelper.parseMessageType(json);
        json.getString("status");
        this.deviceId = json.getString("deviceId");
        this.appId = json.getString("appId");
        json.getIntValue("errorCode");
        json.getString("errorMessage");
        
        // Null when the reply has no "data" key; callers of getData must allow for that.
        this.data = json.getJSONObject("data");
    }
    
    /**
     * Static factory with the same behaviour as the constructor.
     */
    public static BaseResponse parse(String message) {
        return new BaseResponse(message);
    }
    
    public String getAppId() {
        return appId;
    }
    
    public JSONObject getData() {
        return this.data;
    }

    public String getDeviceId() {
        return this.deviceId;
    }
}
