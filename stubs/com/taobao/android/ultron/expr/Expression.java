/**
 * Stand-in for the ultron expression engine's Expression: evaluates "${a.b.c}" against JSON data, a
 * dotted path of keys (and list indexes) whose value it gives; null where the path leads nowhere.
 */
package com.taobao.android.ultron.expr;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class Expression {

    public static Object evaluate(Object data, String expression) {
        if (expression == null) {
            return null;
        }
        String path = expression.trim();
        if (!path.startsWith("${") || !path.endsWith("}")) {
            return expression;
        }
        path = path.substring(2, path.length() - 1).trim();
        Object current = data;
        for (String key : path.split("\\.")) {
            if (current instanceof Map) {
                current = ((Map<?, ?>) current).get(key);
            } else if (current instanceof List) {
                try {
                    int index = Integer.parseInt(key);
                    List<?> list = (List<?>) current;
                    current = index >= 0 && index < list.size() ? list.get(index) : null;
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                return null;
            }
        }
        return current;
    }
}
