/*
 * Builds a view model from a component whose "data" array holds wear entries: parse hands each
 * entry to ModelWearItemModel, which reads the entry's title and then turns its "wearData" text
 * into name and content pairs through DetailModelUtils.convertArray. isEmpty is fixed at false, so
 * the model reports content whatever the JSON held.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;

public class ModelWearViewModel extends DescViewModel {
    public ModelWearViewModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public void parse(JSONObject modelData) {
        String title = modelData.containsKey("title") ? modelData.getString("title") : null;
        JSONArray dataArray = modelData.getJSONArray("data");
        // A missing "data" key ends parse here, before any entry is converted.
        if (dataArray == null) {
            return;
        }

        DetailModelUtils.convertArray(dataArray, new EntryConverter<ModelWearItemModel>() {
            @Override
            public ModelWearItemModel convert(Object entry) {
                // The cast assumes every element of the array is a JSON object.
                return new ModelWearItemModel((JSONObject)entry);
            }
        });
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35020;
    }

    /**
     * One wear entry; the constructor does all the work and needs a non-null JSONObject.
     */
    public static class ModelWearItemModel {
        public ModelWearItemModel(JSONObject jsonObject) {
            String title = DetailModelUtils.nullToEmpty(jsonObject.getString("title"));
            // "wearData" arrives as a JSON string rather than a nested array, so it is parsed a
            // second time on its own.
            JSONArray wearDataArray = JSON.parseArray(jsonObject.getString("wearData"));
            DetailModelUtils.convertArray(wearDataArray, new EntryConverter<Pair<String, String>>() {
                @Override
                public Pair<String, String> convert(Object entry) {
                    JSONObject dataObj = (JSONObject)entry;
                    // Both halves pass through nullToEmpty before the pair is built.
                    String key = DetailModelUtils.nullToEmpty(dataObj.getString("name"));
                    String value = DetailModelUtils.nullToEmpty(dataObj.getString("content"));
                    return new Pair<String, String>(key, value);
                }
            });
        }
    }
}
