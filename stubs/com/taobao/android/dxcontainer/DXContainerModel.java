/** Stand-in for the DinamicX container's DXContainerModel: one node of the container tree (data, type, template, children) and the list that shows it. */
package com.taobao.android.dxcontainer;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.ArrayList;
import java.util.List;

public class DXContainerModel {
    private JSONObject data;
    private String id;
    private String type;
    private String containerType;
    private String layoutType;
    private JSONObject layoutStyle;
    private String key;
    private String tag;
    private DXTemplateItem templateItem;
    private List<DXContainerModel> children;
    private DXContainerModel parent;
    private DXContainerEngine engine;
    private DXContainerSingleRVManager rvManager;

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /** The "fields" object of the data, made on first use so callers can put into it. */
    public JSONObject getFields() {
        if (data == null) {
            data = new JSONObject();
        }
        JSONObject fields = data.getJSONObject("fields");
        if (fields == null) {
            fields = new JSONObject();
            data.put("fields", fields);
        }
        return fields;
    }

    /** The model's id: the one set, else the data's "id", else the key. */
    public String getId() {
        if (id != null) {
            return id;
        }
        if (data != null && data.getString("id") != null) {
            return data.getString("id");
        }
        return key;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModelId() {
        String modelId = getId();
        return modelId != null ? modelId : String.valueOf(System.identityHashCode(this));
    }

    /** Layout kind of a group: "linear", "waterfall", "tabcontent" ...; falls back to the layout type. */
    public String getType() {
        return type != null ? type : layoutType;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** Name of the render that draws this model (a registered render name, "dinamicx" or "nativex"). */
    public String getContainerType() {
        return containerType;
    }

    public void setContainerType(String containerType) {
        this.containerType = containerType;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public JSONObject getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(JSONObject layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public DXTemplateItem getTemplateItem() {
        return templateItem;
    }

    public void setTemplateItem(DXTemplateItem templateItem) {
        this.templateItem = templateItem;
    }

    public List<DXContainerModel> getChildren() {
        return children;
    }

    public void setChildren(List<DXContainerModel> children) {
        this.children = children;
        if (children != null) {
            for (DXContainerModel child : children) {
                if (child != null) {
                    child.parent = this;
                }
            }
        }
    }

    public DXContainerModel getParent() {
        return parent;
    }

    public void setParent(DXContainerModel parent) {
        this.parent = parent;
    }

    public void addChild(DXContainerModel child) {
        insertChild(child, children == null ? 0 : children.size());
    }

    /** Inserts at index; an index outside the list appends. */
    public void insertChild(DXContainerModel child, int index) {
        if (child == null) {
            return;
        }
        if (children == null) {
            children = new ArrayList<>();
        }
        child.parent = this;
        if (index < 0 || index > children.size()) {
            children.add(child);
        } else {
            children.add(index, child);
        }
    }

    /** Takes this model out of its parent's children. */
    public void detach() {
        if (parent != null && parent.children != null) {
            parent.children.remove(this);
        }
        parent = null;
    }

    public void prepareUpdate() {
    }

    /** The engine of the nearest model that has one. */
    public DXContainerEngine getEngine() {
        for (DXContainerModel m = this; m != null; m = m.parent) {
            if (m.engine != null) {
                return m.engine;
            }
        }
        return null;
    }

    void setEngine(DXContainerEngine engine) {
        this.engine = engine;
    }

    /** The list manager of the nearest model that has one. */
    public DXContainerSingleRVManager getRvManager() {
        for (DXContainerModel m = this; m != null; m = m.parent) {
            if (m.rvManager != null) {
                return m.rvManager;
            }
        }
        return null;
    }

    void setRvManager(DXContainerSingleRVManager rvManager) {
        this.rvManager = rvManager;
    }
}
