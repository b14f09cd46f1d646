/*
 * Wraps a configuration JSON object and builds a logo object from its "configuration" child, which
 * the constructor extracts through getJson and callers read back via getLogoObject.
 */
package com.taobao.avplayer;

import com.taobao.avplayer.core.protocol.DWLogoObject;
import com.taobao.avplayer.utils.DWLogUtils;

import org.json.JSONObject;

/**
 * 解析getConfig返回的数据
 */
class DWConfigData2 {

    private JSONObject mData;

    private DWLogoObject mLogoObject;



    DWConfigData2(JSONObject config) {
        this.mData = config;
        mLogoObject = new DWLogoObject(getJson("configuration",mData));
    }



    public DWLogoObject getLogoObject(){
        return mLogoObject;
    }

    private  JSONObject getJson(String key, JSONObject jsonObject) {
        if (key == null || jsonObject == null) {
            return null;
        }

        JSONObject json = null;
        try {
            Object obj  = jsonObject.opt(key);
            if (obj != null){
                // A value that is not a JSONObject makes this cast throw; the catch logs it and
                // null is returned, as it is for a missing key.
                json = (JSONObject) obj;
            }
        } catch (Exception e) {
            DWLogUtils.e("getconfig getJson error" + e.getMessage());
        }
        return json;
    }
}
