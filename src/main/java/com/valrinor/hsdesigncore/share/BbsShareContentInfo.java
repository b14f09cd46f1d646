/*
 * Packs six share content fields, title through video, into a fastjson object whose keys match the
 * field names, and toString returns that object as JSON text.
 */
package com.valrinor.hsdesigncore.share;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class BbsShareContentInfo {
    public String title = "";
    public String description = "";
    public String url = "";
    public String image = "";
    public String quote = "";
    public String video = "";

    /**
     * These labels are public and not final, so code elsewhere can reassign them.
     */
    public static String CONTENT_TYPE_URL = "url";
    public static String CONTENT_TYPE_IMAGE = "image";
    public static String CONTENT_TYPE_POSTER = "poster";
    public static String CONTENT_TYPE_VIDEO = "video";
    public static String CONTENT_TYPE_UNKNOWN = "unknown";


    @NonNull
    @Override
    public String toString() {
        return this.getJson().toJSONString();
    }

    /**
     * Builds a new object on each call, so changes to the returned JSON do not reach these fields.
     */
    public final JSONObject getJson() {
        JSONObject json = new JSONObject();
        json.put("title", this.title);
        json.put("description", this.description);
        json.put("url", this.url);
        json.put("image", this.image);
        json.put("quote", this.quote);
        json.put("video", this.video);
        return json;
    }
}
