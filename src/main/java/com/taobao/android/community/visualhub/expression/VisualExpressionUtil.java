package com.taobao.android.community.visualhub.expression;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.community.visualhub.data.VisualGroup;
import com.taobao.android.community.visualhub.data.VisualNamespace;
import com.taobao.android.community.visualhub.data.VisualStyle;

import java.util.Map;

/**
 * Resolves style references against the registered namespaces.
 */
public class VisualExpressionUtil {

    /**
     * The referenced attribute's value, or the whole style's values as a JSON object when the
     * reference names no attribute; null when any part is not registered.
     */
    public static String extractValueFromExpression(VisualExpression expression, Map<String, VisualNamespace> namespaces) {
        if (expression == null || expression.namespace == null || namespaces == null) {
            return null;
        }
        VisualNamespace namespace = namespaces.get(expression.namespace);
        VisualGroup group = namespace == null ? null : namespace.getGroup(expression.group);
        VisualStyle style = group == null ? null : group.getStyle(expression.style);
        if (style == null) {
            return null;
        }
        if (expression.attribute != null) {
            String value = style.getAttr(expression.attribute);
            if (value == null && style.attributes != null) {
                value = style.attributes.get(expression.attribute);
            }
            return value;
        }
        Map<String, String> values = style.parsedAttributes != null ? style.parsedAttributes : style.attributes;
        return values == null ? null : JSONObject.toJSONString(values);
    }
}
