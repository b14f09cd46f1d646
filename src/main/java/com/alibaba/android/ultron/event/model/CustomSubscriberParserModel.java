/*
 * Holds parser-side state: the IUltronInstance given at construction plus a string-keyed map of
 * custom parameters. putParam stores values and getParam reads them back with an unchecked cast,
 * so a missing key yields null and a wrong T fails at the caller.
 */
package com.alibaba.android.ultron.event.model;

import android.text.TextUtils;

import com.alibaba.android.ultron.vfw.instance.IUltronInstance;

import java.util.HashMap;
import java.util.Map;

public class CustomSubscriberParserModel {
    Map<String, Object> params = new HashMap<>();
    /**
     * 解析器持有的实例
     */
    IUltronInstance ultronInstance;

    public CustomSubscriberParserModel(IUltronInstance ultronInstance) {
        this.ultronInstance = ultronInstance;
    }

    /**
     * 添加解析器自定义的参数
     */
    public void putParam(String key, Object value) {
        // Null or empty keys are dropped silently. A repeated key overwrites the earlier value.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        params.put(key, value);
    }

    /**
     * 获取解析器自定义的参数
     */
    public <T> T getParam(String key) {
        //noinspection unchecked
        return (T) params.get(key);
    }

    public IUltronInstance getUltronInstance() {
        return ultronInstance;
    }
}
