/*
 * One style's attributes as loaded from JSON. parseData keeps recognized expressions in
 * expressions and resolves them once into parsedAttributes; plain values are copied across
 * unchanged. getAttr reads only the resolved copy, so it returns null for every key until
 * parseData has run.
 */
package com.taobao.android.community.visualhub.data;

import com.taobao.android.community.visualhub.VisualHub;
import com.taobao.android.community.visualhub.expression.VisualExpression;
import com.taobao.android.community.visualhub.expression.VisualExpressionUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VisualStyle implements Serializable {
    public String sid;
    public HashMap<String, String> attributes;

    //store temp the expressions data
    public HashMap<String, VisualExpression> expressions;
    //store temp the parsed data
    public HashMap<String, String> parsedAttributes;

    /**
     * Can run again: existing maps are reused and entries for the same keys overwritten.
     */
    public void parseData() {
        if (attributes != null) {
            if (expressions == null) {
                expressions = new HashMap<String, VisualExpression>();
            }
            if (parsedAttributes == null) {
                parsedAttributes = new HashMap<String, String>();
            }
            Iterator iterator = attributes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                if (entry != null) {
                    String value = entry.getValue();
                    if (VisualExpression.isValidExpression(value)) {
                        VisualExpression ve = new VisualExpression(value);
                        expressions.put(entry.getKey(), ve);
                        // Evaluated once at parse time against the namespaces registered so far; a
                        // namespace added later does not update this stored value.
                        String stringValue = VisualExpressionUtil.extractValueFromExpression(ve, VisualHub.getInstance().getNamespaceMap());
                        parsedAttributes.put(entry.getKey(), stringValue);
                    } else {
                        parsedAttributes.put(entry.getKey(), value);
                    }
                }
            }
        }
    }

    /**
     * Returns the resolved value, never the raw expression text.
     */
    public String getAttr(String key) {
        if (key != null && parsedAttributes != null) {
            return parsedAttributes.get(key);
        }
        return null;
    }
}
