/** Stand-in for the Ultron data model's ParseResponseHelper: turns a page response (data, hierarchy, container) into a component tree in a DMContext. */
package com.taobao.android.ultron.datamodel.imp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.ultron.common.model.IDMComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * parseResponse first sets success to false, then recurses from the hierarchy root through build.
 * build wraps each data entry in a Component, attaches the first container template whose type
 * matches, and follows the structure's child keys down to depth 64, skipping keys missing from
 * data. Each built component is stored in the shared DMContext map under its key, children before
 * parents. Only a root that is found sets the context's root and success, which isSuccess reports
 * afterwards.
 */
public class ParseResponseHelper {
    private final DMContext context;
    private boolean success;

    public ParseResponseHelper(DMContext context) {
        this.context = context;
    }

    /**
     * The response (or its "data" object) holds "data" (component key to component), "hierarchy"
     * ("root" key and "structure": key to child keys) and optionally "container" ("data": the
     * templates, each naming the component types it draws in "type"). Without a hierarchy root
     * that is in the data, parsing fails.
     */
    public void parseResponse(JSONObject response) {
        success = false;
        if (response == null) {
            return;
        }
        JSONObject body = response;
        if (!body.containsKey("hierarchy") && body.get("data") instanceof JSONObject) {
            body = body.getJSONObject("data");
        }
        JSONObject data = body.getJSONObject("data");
        JSONObject hierarchy = body.getJSONObject("hierarchy");
        if (data == null || hierarchy == null) {
            return;
        }
        String root = hierarchy.getString("root");
        JSONObject structure = hierarchy.getJSONObject("structure");
        JSONObject container = body.getJSONObject("container");
        JSONArray templates = container == null ? null : container.getJSONArray("data");
        Component rootComponent = build(root, data, structure, templates, 0);
        if (rootComponent == null) {
            return;
        }
        context.setRootComponent(rootComponent);
        success = true;
    }

    public boolean isSuccess() {
        return success;
    }

    private Component build(String key, JSONObject data, JSONObject structure, JSONArray templates, int depth) {
        if (key == null || depth > 64 || !(data.get(key) instanceof JSONObject)) {
            return null;
        }
        Component component = new Component(key, data.getJSONObject(key));
        component.containerInfo = findTemplate(component.getType(), templates);
        if (component.containerInfo != null) {
            component.containerType = component.containerInfo.getString("containerType");
        }
        JSONArray childKeys = structure == null ? null : structure.getJSONArray(key);
        if (childKeys != null) {
            component.children = new ArrayList<>();
            for (int i = 0; i < childKeys.size(); i++) {
                Component child = build(childKeys.getString(i), data, structure, templates, depth + 1);
                if (child != null) {
                    component.children.add(child);
                }
            }
        }
        context.getComponents().put(key, component);
        return component;
    }

    private static JSONObject findTemplate(String type, JSONArray templates) {
        if (type == null || templates == null) {
            return null;
        }
        for (int i = 0; i < templates.size(); i++) {
            JSONObject template = templates.getJSONObject(i);
            if (template == null) {
                continue;
            }
            Object types = template.get("type");
            if (types instanceof JSONArray ? ((JSONArray) types).contains(type) : type.equals(types)) {
                return template;
            }
        }
        return null;
    }

    static class Component implements IDMComponent {
        private final String key;
        private final JSONObject data;
        JSONObject containerInfo;
        String containerType;
        List<IDMComponent> children;

        Component(String key, JSONObject data) {
            this.key = key;
            this.data = data;
        }

        @Override
        public JSONObject getData() {
            return data;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getTag() {
            return data.getString("tag");
        }

        @Override
        public String getType() {
            return data.getString("type");
        }

        @Override
        public String getContainerType() {
            return containerType;
        }

        @Override
        public String getLayoutType() {
            JSONObject layout = data.getJSONObject("layout");
            return layout == null ? null : layout.getString("type");
        }

        @Override
        public JSONObject getLayoutStyle() {
            JSONObject layout = data.getJSONObject("layout");
            return layout == null ? null : layout.getJSONObject("style");
        }

        @Override
        public JSONObject getContainerInfo() {
            return containerInfo;
        }

        @Override
        public List<IDMComponent> getChildren() {
            return children;
        }
    }
}
