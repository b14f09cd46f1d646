/*
 * Holds one process-wide set of image-search tracking values and turns them into the event
 * parameter map. Setters fill in the photo, the anchor and the category as the user navigates, and
 * getParams reads them when a click is tracked.
 */
package com.talvario.designersearch.imgsearch;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.designersearch.imgsearch.beans.ImageSearchAnchorEntry;

import java.util.HashMap;
import java.util.Map;

public class ImageSearchUtParamsManager {
    public String photoUrl;
    public ImageSearchAnchorEntry anchorEntry;
    public String categoryId;

    public static ImageSearchUtParamsManager getInstance(){
        return SingleTon.instance;
    }

    public void reset(){
        categoryId = "";
        anchorEntry = null;
        photoUrl = "";
    }

    /**
     * Includes only the fields that are set. The anchor bbox is serialized with fastjson, and the
     * categoryId is sent under the catelog_name key.
     */
    public Map<String, String> getParams() {
        Map<String,String> params = new HashMap<>();
        if(!TextUtils.isEmpty(photoUrl)){
            params.put("photo_url",photoUrl );
        }
        if(anchorEntry != null){
            params.put("bbox_coordinate",JSON.toJSONString(anchorEntry.bbox) );
            params.put("manmadeKey",String.valueOf(anchorEntry.manmadeKey) );
        }
        if(!TextUtils.isEmpty(categoryId)){
            params.put("catelog_name",categoryId );
        }
        return params;
    }

    /**
     * Clears categoryId, so a category chosen under the previous anchor is not reported with the
     * new one.
     */
    public void setAnchorEntry(ImageSearchAnchorEntry anchorEntry) {
        this.anchorEntry = anchorEntry;
        categoryId = "";
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    public static class SingleTon {
        public static ImageSearchUtParamsManager instance = new ImageSearchUtParamsManager();
    }
}
