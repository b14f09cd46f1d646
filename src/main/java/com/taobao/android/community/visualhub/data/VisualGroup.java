/*
 * A named group inside a namespace. parseData parses every style in the group and turns each
 * element mapping value into either a VisualExpression or a plain string. It then pushes those
 * mappings to the VisualHub singleton under the owning namespace id.
 */
package com.taobao.android.community.visualhub.data;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.community.visualhub.VisualHub;
import com.taobao.android.community.visualhub.expression.VisualExpression;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VisualGroup implements Serializable {
    public String gid;

    //sid map
    public HashMap<String, VisualStyle> styles;

    //eid mapping to sid or express
    public HashMap<String, String> mappings;

    /**
     * nid is the owning namespace name, which becomes the VisualHub mapping key. Mappings from
     * different groups in one namespace merge there, so a repeated eid resolves to whichever group
     * was iterated last.
     */
    public void parseData(String nid) {
        if (styles != null) {
            Iterator iterator = styles.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, VisualStyle> entry = (Map.Entry<String, VisualStyle>) iterator.next();
                if (entry != null) {
                    VisualStyle style = entry.getValue();
                    style.parseData();
                }
            }
        }
        if (mappings != null) {
            Iterator iterator = mappings.entrySet().iterator();
            HashMap<String, Object> expressionHashMap = new HashMap<String, Object>();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                if (entry != null) {
                    String value = entry.getValue();
                    // Values recognized as expressions are stored unevaluated, so
                    // findStyleJsonById resolves them at lookup time.
                    if (VisualExpression.isValidExpression(value)) {
                        VisualExpression ve = new VisualExpression(value);
                        expressionHashMap.put(entry.getKey(), ve);
                    } else {
                        expressionHashMap.put(entry.getKey(), value);
                    }
                }
            }
            VisualHub.getInstance().registerVisualExpressionMappings(nid, expressionHashMap);
        }
    }

    public VisualStyle getStyle(String sid) {
        if (sid != null && styles != null) {
            return styles.get(sid);
        }
        return null;
    }

    /**
     * Serializes the styles map with fastjson; null when no styles were parsed.
     */
    public String getStylesOriginJson() {
        if (styles == null) {
            return null;
        }
        return JSONObject.toJSONString(styles);
    }

}
