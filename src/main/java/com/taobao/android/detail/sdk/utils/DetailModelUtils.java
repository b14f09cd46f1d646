/*
 * Converts fastjson arrays and objects into typed Java lists and maps through a pluggable
 * EntryConverter, plus small string-default helpers. Each element goes through the converter, and
 * a null result or a thrown error drops just that element, so the output can be shorter than the
 * input. A null input yields an empty, mutable collection.
 */
package com.taobao.android.detail.sdk.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class DetailModelUtils {
    public static <T> ArrayList<T> convertArray(JSONArray jsonarr, EntryConverter<T> converter) {
        if (jsonarr == null) {
            return new ArrayList<T>();
        }
        // Sized to the input, though skipped items leave it shorter: with StringEntryConverter,
        // ["a", 1, "b"] gives ["a", "b"].
        ArrayList<T> retList = new ArrayList<T>(jsonarr.size());
        Iterator<Object> itor = jsonarr.iterator();
        Object jsonItem;
        T item;
        while (itor.hasNext()) {
            jsonItem = itor.next();
            try {
                item = converter.convert(jsonItem);
            } catch (Throwable e) {
                item = null;
            }
            if (item != null) {
                retList.add(item);
            }
        }
        return retList;
    }

    public static class StringEntryConverter implements EntryConverter<String> {
        @Override
        public String convert(Object obj) {
            // Numbers, nested JSON and null all return null, so the convert methods skip them.
            if (obj instanceof String) {
                return (String) obj;
            } else {
                return null;
            }
        }
    }

    public static <V> HashMap<String, V> convertMap(JSONObject jsonMap, EntryConverter<V> converter) {
        if (jsonMap == null) {
            return new HashMap<String, V>();
        }
        HashMap<String, V> resultMap = new HashMap<String, V>();
        Iterator<Entry<String, Object>> iter = jsonMap.entrySet().iterator();
        Entry<String, Object> entry;
        String key;
        V value;
        while (iter.hasNext()) {
            entry = iter.next();
            try {
                key = entry.getKey();
                value = converter.convert(entry.getValue());
            } catch (Throwable e) {
                key = null;
                value = null;
            }
            // Entries whose value converts to null or throws are left out entirely, so the result
            // never holds null values.
            if(value != null) {
                resultMap.put(key, value);
            }
        }
        return resultMap;
    }
    
    public static String nullToEmpty(String str){
        return str == null ? "" : str;
    }
    
    public static String defaultIfEmpty(String value, String defValue) {
        return TextUtils.isEmpty(value) ? defValue : value;
    }

}
