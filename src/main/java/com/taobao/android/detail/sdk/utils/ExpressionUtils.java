/*
 * Walks a JSON tree and evaluates each string in it as an expression against the given params
 * through ExpressionExt. Objects and arrays are changed in place and then returned, so the
 * caller's tree is modified.
 */
package com.taobao.android.detail.sdk.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.expr.ExpressionExt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpressionUtils {

    /**
     * jsonParams: 表达式计算的params
     * jsonData: 表达式字符串将会被计算，或者递归遍历，替换其中的表达式
     */
    @SuppressWarnings("unchecked")
    public static Object evaluateExpressions(JSONObject jsonParams, Object jsonData) {
        if (jsonData == null) {
            return null;
        } else if (jsonData instanceof String) {
            return ExpressionExt.evaluate(jsonParams, (String) jsonData);
        } else if (jsonData instanceof JSONObject) {
            JSONObject map = (JSONObject) jsonData;
            // Setting values through the entry keeps the key set unchanged during iteration; a
            // number or boolean value comes back null here.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                entry.setValue(evaluateExpressions(jsonParams, entry.getValue()));
            }
            return map;
        } else if (jsonData instanceof JSONArray) {
            JSONArray array = (JSONArray) jsonData;
            List<Object> list = new ArrayList<Object>();
            // Null results are dropped, so the array can shrink; results are collected first and
            // copied back after the loop so the array is not changed mid-iteration.
            for (Object object : array) {
                Object obj = evaluateExpressions(jsonParams, object);
                if (obj != null) {
                    list.add(obj);
                }
            }
            array.clear();
            array.addAll(list);
            return array;
        } else {
            return null;
        }
    }
}
