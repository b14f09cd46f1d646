package com.alibaba.ariver.jsapi.security;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's stored access token of an app: read from its JSON
 * ({"accessToken": ..., "expireTime": epoch millis}); it has failed when it is missing, cannot be
 * read or has expired.
 */
public class TBAccessToken {

    public String accessToken;
    public long expireTime;

    public TBAccessToken(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            if (object != null) {
                accessToken = object.getString("accessToken");
                expireTime = object.getLongValue("expireTime");
            }
        } catch (RuntimeException e) {
            accessToken = null;
        }
    }

    public boolean isFailure() {
        return TextUtils.isEmpty(accessToken) || (expireTime > 0 && expireTime < System.currentTimeMillis());
    }
}
