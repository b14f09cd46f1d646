/*
 * Reads a value from a JSON object at a dotted path taken from the "editPosition" key of a JSON
 * edit-operation string, and returns an empty string when the value is null or any step throws.
 */
package com.taobao.android.cmykit.utils;

import com.alibaba.fastjson.JSONObject;

public class OpUtils {

    public static String getOpValue(JSONObject org, String editOperation) {
        String result;
        try {
            String[] operationArr = JSONObject.parseObject(editOperation).getString("editPosition").split("\\.");
            JSONObject oldJSONObject = org;
            JSONObject curJSONObject = oldJSONObject;
            String field = operationArr[operationArr.length - 1];

            // Every segment except the last is one step into the object: "items[1]" takes element
            // 1 of array items, so "a.items[1].title" reads org.a.items[1].title.
            for (int i = 0; i < operationArr.length - 1; i++) {
                String operation = operationArr[i];
                String[] arr = operation.split("\\[");
                if (arr.length > 1) {
                    int index = Integer.parseInt(arr[1].split("\\]")[0]);
                    curJSONObject = curJSONObject.getJSONArray(arr[0]).getJSONObject(index);
                } else {
                    curJSONObject = curJSONObject.getJSONObject(operation);
                }
            }

            result = curJSONObject.getString(field);
            if (result == null) {
                result = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }

}
