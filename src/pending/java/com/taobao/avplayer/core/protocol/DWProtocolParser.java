/*
 * Turns a response's JSON data into model objects. Both methods return null when the response or
 * its data is null, or the data has no keys.
 */
package com.taobao.avplayer.core.protocol;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taobao.avplayer.core.model.DWResponse;
import com.taobao.avplayer.interactivelifecycle.hiv.request.ContentDetailData;

import org.json.JSONException;
import org.json.JSONObject;

public class DWProtocolParser {

    public static ContentDetailData parseContentDetail(DWResponse response) {
        ContentDetailData result = null;
        if (null == response || null == response.data || response.data.length() <= 0) {
            return null;
        }
        String jsonStr = null;
        try {
            jsonStr = response.data.toString();
            // The JSON object is turned back into text and bound to ContentDetailData with
            // fastjson. Any failure is logged under "HIV", and null is returned.
            result = JSON.parseObject(jsonStr, ContentDetailData.class);
        } catch (Throwable e) {
            Log.e("HIV", e.toString());
        }

        return result;
    }

    public static DWInteractiveVideoObject parseInteractiveVideo(DWResponse response) throws JSONException {
        if (null == response || null == response.data || response.data.length() <= 0) {
            return null;
        }
        return new DWInteractiveVideoObject(response.data);
    }

}
