/*
 * Collects picture URL strings from the component's "picList" array and reports itself empty until
 * that list has at least one entry. parse fills pictureUrls, then reads an optional "size" object;
 * each step sits in its own try block, so an exception in either one stays inside parse.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.ArrayList;

public class MultiPicContainerModel extends DescViewModel {
    /**
     * Stays null when "picList" is missing; isEmpty treats null and an empty list alike.
     */
    public ArrayList<String> pictureUrls;

    public MultiPicContainerModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public boolean isEmpty() {
        return pictureUrls == null || pictureUrls.isEmpty();
    }

    @Override
    public void parse(JSONObject modelData) {
        JSONArray picListArray = modelData.getJSONArray("picList");
        if (picListArray == null) {
            return;
        }

        // If the conversion throws, the assignment never happens and pictureUrls keeps its
        // previous value.
        try {
            this.pictureUrls = DetailModelUtils.convertArray(picListArray,
                new EntryConverter<String>() {
                    @Override
                    public String convert(Object entry) {
                        return (String) entry;
                    }
                });
        } catch (Exception e) {
        }

        try {
            JSONObject sizeObj = modelData.getJSONObject("size");
            if (sizeObj != null && !sizeObj.isEmpty()) {
                int width = sizeObj.getIntValue("width");
                int height = sizeObj.getIntValue("height");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getViewModelType() {
        return 35001;
    }
}
