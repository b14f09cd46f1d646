/*
 * Serializable holder that exposes a fastjson JSONObject root through a public field.
 */
package com.taobao.android.community.core;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    public JSONObject mRoot;

    public BaseResponse(JSONObject obj) {
        mRoot = obj;
    }

}
