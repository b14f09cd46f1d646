/*
 * Parses style JSON strings into VisualNamespace objects and keeps them by namespace name, so a
 * later string with the same name replaces the earlier one.
 */
package com.taobao.android.community.visualhub;

import com.alibaba.fastjson.JSON;
import com.taobao.android.community.visualhub.data.VisualNamespace;

import java.util.HashMap;
import java.util.List;

public class StyleManager {

    HashMap<String, VisualNamespace> namespaces;

    public StyleManager() {
        namespaces = new HashMap<String, VisualNamespace>();
    }

    /**
     * parseData runs before the namespace is stored, so expressions resolved while parsing see
     * only namespaces from earlier strings and earlier calls.
     */
    public void registerStyle(List<String> jsons) {
        for (String json : jsons) {
            VisualNamespace vn = JSON.parseObject(json, VisualNamespace.class);
            if (vn != null) {
                vn.parseData();
                namespaces.put(vn.namespace, vn);
            }
        }
    }

    public HashMap<String, VisualNamespace> getNamespaces() {
        return namespaces;
    }
}
