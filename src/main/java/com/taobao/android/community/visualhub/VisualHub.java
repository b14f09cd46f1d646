/*
 * Central registry of visual styles. StyleManager holds the parsed namespaces. visualMappings
 * holds, per namespace, each element id's style value: either a literal string or a
 * VisualExpression. VisualGroup.parseData fills visualMappings on the getInstance() instance
 * during registration. findStyleJsonById later resolves a stored expression against the current
 * namespace map.
 */
package com.taobao.android.community.visualhub;

import com.taobao.android.community.visualhub.data.VisualNamespace;
import com.taobao.android.community.visualhub.expression.VisualExpression;
import com.taobao.android.community.visualhub.expression.VisualExpressionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VisualHub {

    private StyleManager styleManager;

    //first key：namespace second key: eid
    private HashMap<String, HashMap<String, Object>> visualMappings;

    private static VisualHub mInstance;

    public static VisualHub getInstance() {
        if (mInstance == null) {
            mInstance = new VisualHub();
        }
        return mInstance;
    }

    public VisualHub() {
        styleManager = new StyleManager();
        visualMappings = new HashMap<String, HashMap<String, Object>>();
    }

    /**
     * visualJson goes first so that layout styles parsed afterwards can resolve expressions
     * against its namespace. Any exception, including a null list, is printed and swallowed, so
     * registration may stop partway.
     */
    public void initStyle(String visualJson, List<String> layoutJsons) {
        try {
            List<String> jsons = new ArrayList<String>();
            jsons.add(visualJson);
            jsons.addAll(layoutJsons);
            styleManager.registerStyle(jsons);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addStyle(String layoutJson) {
        List<String> layoutJsons = new ArrayList<>();
        layoutJsons.add(layoutJson);
        addStyle(layoutJsons);
    }

    /**
     * Unlike initStyle, exceptions here reach the caller.
     */
    public void addStyle(List<String> layoutJsons) {
        styleManager.registerStyle(layoutJsons);
    }

    public String findStyleJsonById(String nid, String eid) {
        if (nid == null || eid == null) {
            return null;
        }
        if (visualMappings == null) {
            return null;
        }
        String result = null;
        try {
            HashMap<String, Object> namespaceMappings = visualMappings.get(nid);
            if (namespaceMappings == null) {
                return null;
            }
            Object object = namespaceMappings.get(eid);
            // Expressions are evaluated on each lookup, so the result reflects namespaces added
            // since registration. Other value types give null.
            if (object instanceof VisualExpression) {
                result = VisualExpressionUtil.extractValueFromExpression((VisualExpression) object, getNamespaceMap());
            } else if (object instanceof String) {
                result = (String) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Merges into the namespace's existing map; a repeated eid overwrites the earlier value, and a
     * null nid is ignored.
     */
    public void registerVisualExpressionMappings(String nid, HashMap<String, Object> mappings) {
        if (nid != null) {
            HashMap<String, Object> existedMappings = visualMappings.get(nid);
            if (existedMappings == null) {
                existedMappings = new HashMap<String, Object>();
                visualMappings.put(nid, existedMappings);
            }
            existedMappings.putAll(mappings);
        }
    }

    public HashMap<String, VisualNamespace> getNamespaceMap() {
        return styleManager.getNamespaces();
    }

}
