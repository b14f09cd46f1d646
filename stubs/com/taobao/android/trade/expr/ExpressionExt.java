/**
 * Stand-in for the trade expression library's ExpressionExt: evaluates "${a.b.c}" against the
 * params. A string that is one whole expression gives the value found (null when the path is
 * missing); expressions inside a longer string are replaced by their text; other strings stay.
 */
package com.taobao.android.trade.expr;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionExt {
    private static final Pattern EXPRESSION = Pattern.compile("\\$\\{([^}]*)\\}");

    public static Object evaluate(JSONObject params, String expression) {
        if (expression == null) {
            return null;
        }
        Matcher whole = EXPRESSION.matcher(expression);
        if (whole.matches()) {
            return lookup(params, whole.group(1).trim());
        }
        Matcher matcher = EXPRESSION.matcher(expression);
        StringBuffer out = new StringBuffer();
        boolean found = false;
        while (matcher.find()) {
            found = true;
            Object value = lookup(params, matcher.group(1).trim());
            matcher.appendReplacement(out, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
        }
        if (!found) {
            return expression;
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private static Object lookup(JSONObject params, String path) {
        Object current = params;
        for (String part : path.split("\\.")) {
            if (current instanceof JSONObject) {
                current = ((JSONObject) current).get(part);
            } else if (current instanceof JSONArray) {
                try {
                    current = ((JSONArray) current).get(Integer.parseInt(part));
                } catch (RuntimeException e) {
                    return null;
                }
            } else {
                return null;
            }
        }
        return current;
    }
}
