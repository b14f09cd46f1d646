/*
 * Response model holding parsed data of type T alongside the raw org.json object; getData
 * overrides BaseOutDo's version to return that typed value.
 */
package com.taobao.homeai.foundation.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

import org.json.JSONObject;

public class Response<T> extends BaseOutDo {

    private T data;
    private JSONObject jsonData;

    public Response() {}

    public void setData(T data) {
        this.data = data;
    }

    public JSONObject getJSONData(){
        return this.jsonData;
    }

    public void setJSONData(JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    @Override
    public T getData() {
        return this.data;
    }
}
