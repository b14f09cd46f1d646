/*
 * Turns a JSON object into a node whose "data" array becomes a list of ComponentItem objects, one
 * per array element. Each ComponentItem keeps its raw JSON and builds typed sub-items from the
 * "actions", "exposureParam", "bindData", "template" and "title" keys. Two items match when their
 * template names are equal, ignoring case.
 */
package com.taobao.android.bifrost.data.model.node;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.data.model.node.item.ActionsItem;
import com.taobao.android.bifrost.data.model.node.item.BindDataItem;
import com.taobao.android.bifrost.data.model.node.item.ExposureParamItem;
import com.taobao.android.bifrost.data.model.node.item.TemplateItem;
import com.taobao.android.bifrost.data.model.node.item.TitleItem;
import com.taobao.android.bifrost.util.EntryConverter;
import com.taobao.android.bifrost.util.ModelUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class DataNode extends BaseNode {
    public static class ComponentItem implements Serializable {
        TitleItem title;
        public TemplateItem template;
        /**
         * These three start as wrappers around empty JSON objects, so they stay non-null when the
         * matching key is absent; template and title stay null instead.
         */
        public ActionsItem actionsParam = new ActionsItem(new JSONObject());
        public ExposureParamItem exposureParam = new ExposureParamItem(new JSONObject());
        public BindDataItem bindDataItem = new BindDataItem(new JSONObject());
        public String sectionTag;
        public JSONObject rootJson;

        public ComponentItem(JSONObject root) {
            this.rootJson = root;
            JSONObject actionsJsonObj = root.getJSONObject("actions");
            sectionTag = root.getString("sectionTag");
            if (actionsJsonObj != null) {
                actionsParam = new ActionsItem(actionsJsonObj);
            }

            JSONObject exposureParamJsonObject = root.getJSONObject("exposureParam");
            if (exposureParamJsonObject != null) {
                exposureParam = new ExposureParamItem(exposureParamJsonObject);
            }


            JSONObject bindDataItemJsonObject = root.getJSONObject("bindData");
            if (bindDataItemJsonObject != null) {
                bindDataItem = new BindDataItem(bindDataItemJsonObject);
            }

            JSONObject templateItemJsonObject = root.getJSONObject("template");
            if (templateItemJsonObject != null) {
                template = new TemplateItem(templateItemJsonObject);
            }

            JSONObject titleItemJsonObject = root.getJSONObject("title");
            if (titleItemJsonObject != null) {
                // This runs only when a "title" object is present, but the item is built from the
                // whole root object rather than that nested object.
                title = new TitleItem(root);
            }
        }

        public boolean isEqual(ComponentItem item) {
            // A null argument, or a missing template on either side, gives false, so two items
            // that both lack a template never match.
            if (item == null || template == null || item.template == null) {
                return false;
            }

            return template.name.equalsIgnoreCase(item.template.name);
        }
    }

    public ArrayList<ComponentItem> componentItems;

    public DataNode(JSONObject root) {
        super(root);
        JSONArray rootJson = root.getJSONArray("data");
        // Each element of "data" is cast to JSONObject, so an element that is not an object throws
        // ClassCastException.
        componentItems = ModelUtils.convertJSONArray(rootJson, new EntryConverter<ComponentItem>() {
            @Override
            public ComponentItem convert(Object jsonObject) {
                return new ComponentItem((JSONObject) jsonObject);
            }
        });
    }
}
