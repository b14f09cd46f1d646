/*
 * Wraps one item JSON object and reads each field lazily. A getter looks at the JSON only while
 * its cached field is still empty (for strings) or -1 (for sizes), and keeps the result for later
 * calls. The constructor stores the reference it is given, so changes to that JSON object show up
 * in any field that has not been cached yet.
 */
package com.taobao.avplayer.core.protocol;

import android.text.TextUtils;

import org.json.JSONObject;

public class DWItemObject {
   
    private JSONObject json;
    
    /**
     * Package-visible cache fields. A non-empty value here is returned as it is, and the JSON is
     * not read again for that field.
     */
    String bizId;
    String coverUrl;
    String price;
    String picUrl;
    /**
     * -1 means "not read yet". If the JSON has no promotionInfo object, the field stays -1 and
     * every call looks again.
     */
    int picWidth = -1;
    int picHeight = -1;
    String title;
    String bizUrl;
    
    public DWItemObject(JSONObject itemJSON){
       this.json = itemJSON;
    }
    
    public String getBizId(){
      if(json != null && TextUtils.isEmpty(bizId)){
         Object bizIdObj = json.opt("bizId");
         // opt returns any JSON type, so a number such as 123 comes back as "123". An explicit
         // JSON null becomes the text "null", which is not empty and so is cached.
         bizId =  bizIdObj == null ? null : bizIdObj.toString();
      }
      return bizId;
    }
    
    public String getCoverUrl(){
       if(json != null && TextUtils.isEmpty(coverUrl)){
           Object coverUrlObj = json.opt("coverUrl");
          coverUrl =  coverUrlObj == null ? null : coverUrlObj.toString();
       }
       return coverUrl;
    }
    
    public String getPrice(){
        if(json != null && TextUtils.isEmpty(price)){
           Object priceObj =  json.opt("price");
           price = priceObj == null ? null : priceObj.toString();
        }
        return price;
    }
    
    
    public int getPicHeight() {
        // optInt gives 0 when promotionInfo has no picHeight, so once that object exists the
        // result is 0, not -1.
        if (json != null && -1 == picHeight) {
            JSONObject promotionInfoJSON = json.optJSONObject("promotionInfo");
            if (promotionInfoJSON != null) {
                picHeight = promotionInfoJSON.optInt("picHeight");
            }
        }
        return picHeight;
    }
    
    public String getPicUrl(){
        if (json != null && TextUtils.isEmpty(picUrl)) {
            JSONObject promotionInfoJSON = json.optJSONObject("promotionInfo");
            if (promotionInfoJSON != null) {
                // optString returns an empty string for a missing "pic". That leaves the cache
                // empty, so the next call reads the JSON again.
                picUrl = promotionInfoJSON.optString("pic");
            }
        }
        return picUrl;
    }
    
    public int getPicWidth() {
        if (json != null && -1 == picWidth) {
            JSONObject promotionInfoJSON = json.optJSONObject("promotionInfo");
            if (promotionInfoJSON != null) {
                picWidth = promotionInfoJSON.optInt("picWidth");
            }
        }
        return picWidth;
    }
    
    public String getTitle() {
        if (json != null && TextUtils.isEmpty(title)) {
            Object titleObj = json.opt("title");
            title = titleObj == null ? null : titleObj.toString();
        }
        return title;
    }

    public String getBizUrl(){
        if(json != null && TextUtils.isEmpty(bizUrl)){
            Object bizUrlObj = json.opt("bizUrl");
            bizUrl =  bizUrlObj == null ? null : bizUrlObj.toString();
        }
        return bizUrl;
    }
    
}
