/*
 * Remote response type whose getData returns the body as an org.json JSONObject stored in a
 * settable field.
 */
package com.taobao.android.publisher.publish.base;

import mtopsdk.mtop.domain.BaseOutDo;

import org.json.JSONObject;

public class TMFunBaseRemoteBusinessResponse extends BaseOutDo {
    private JSONObject data;
    @Override
    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
