/*
 * Builds a description view model from a JSON component: parse reads "url" as a string, copies
 * "data" and "config" into string maps with String.valueOf applied to each value, and works out a
 * height from config. isEmpty reports empty whenever url is null or empty, so a component without
 * "url" counts as empty.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.protocol.utils.CommonUtils;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;

import java.util.Map;

public class WeexViewModel extends DescViewModel {
    public String url;
    public Map<String, String> configMap;
    public Map<String, String> dataMap;
    /**
     * Stays 0 unless a "config" key is present; parse then sets it.
     */
    public int height;

    public WeexViewModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(url);
    }

    @Override
    public void parse(JSONObject modelData) {
        // Each key is optional; an absent key leaves its field untouched.
        if (modelData.containsKey("url")) {
            url = modelData.getString("url");
        }

        if (modelData.containsKey("data")) {
            dataMap = DetailModelUtils.convertMap(modelData.getJSONObject("data"), new EntryConverter<String>() {
                @Override
                public String convert(Object entry) {
                    return String.valueOf(entry);
                }
            });
        }

        if (modelData.containsKey("config")) {
            JSONObject configObj = modelData.getJSONObject("config");
            configMap = DetailModelUtils.convertMap(configObj, new EntryConverter<String>() {
                @Override
                public String convert(Object entry) {
                    return String.valueOf(entry);
                }
            });

            // 这里提前处理。如果出现异常，使用默认值替换。
            try {
                // A missing or non-numeric "height" makes Integer.valueOf throw, so the catch
                // falls back to 100 passed through getSize.
                height = CommonUtils.getSize(Integer.valueOf(configMap.get("height")));
            } catch (Throwable t) {
                height = CommonUtils.getSize(100);
            }
        }
    }

    @Override
    public int getViewModelType() {
        return 35034;
    }
}
