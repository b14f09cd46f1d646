/*
 * Packs share attributes into a fastjson object keyed bizId, type and language, and toString
 * prints that object as JSON text.
 */
package com.valrinor.hsdesigncore.share;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.allemex.businessimpl.common.HSClientInfo;

public class BbsShareAttrInfo {
    public String bizId = "";
    public String type = "";
    /**
     * Read from the client info when the object is created, not when getJson is called.
     */
    public String language = HSClientInfo.language();

    @NonNull
    @Override
    public String toString() {
        return this.getJson().toJSONString();
    }

    public final JSONObject getJson() {
        JSONObject json = new JSONObject();
        json.put("bizId", this.bizId);
        json.put("type", this.type);
        json.put("language", this.language);
        return json;
    }
}
