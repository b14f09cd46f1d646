/*
 * Converts server response JSON into a tree of DXContainerModel objects. The response parser fills
 * a DMContext, and the tree is built from that context's root component. buildContainerModel
 * copies each component's fields, derives its template item from the containerInfo JSON and
 * recurses into the children, linking each child back to its parent. An optional listener sees
 * every template item and every finished model, with children reported before their parent.
 */
package com.taobao.android.dxcontainer;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;
import com.taobao.android.dxcontainer.life.EngineModelExchangeListener;
import com.taobao.android.ultron.common.model.IDMComponent;
import com.taobao.android.ultron.datamodel.imp.DMContext;
import com.taobao.android.ultron.datamodel.imp.ParseResponseHelper;

import java.util.ArrayList;
import java.util.List;

public class AliDXContainerDataChange {
    /**
     * Returns a versioned template for "dinamicx", a name-only template for "nativex", and null
     * for null input or any other container type.
     */
    public static DXTemplateItem parseTemplateItem(JSONObject containerInfo) {
        if (containerInfo == null) {
            return null;
        }

        String containerType = containerInfo.getString("containerType");
        DXTemplateItem templateItem = null;
        if ("dinamicx".equals(containerType)) {
            DXTemplateItem item = new DXTemplateItem();
            item.name = containerInfo.getString("name");
            // -1 marks a missing or unparsable version. For example, "12" gives 12, while "", "v2"
            // or an explicit "-1" leave -1, and the template is discarded.
            item.version = -1;
            String version = containerInfo.getString("version");
            try {
                if (!TextUtils.isEmpty(version)) {
                    item.version = Long.valueOf(version);
                }
            } catch (NumberFormatException e) {
            }

            // version is not valid, discard data model
            if (item.version == -1) {
                return null;
            }

            item.templateUrl = containerInfo.getString("url");
            return item;
        }
        if ("nativex".equals(containerType)) {
            templateItem = new DXTemplateItem();
            templateItem.name = containerInfo.getString("name");
        }

        return templateItem;
    }

    public static DXContainerModel parseContainerModel(JSONObject data) {
        // Each call creates a fresh context, so parsed state is not shared between responses.
        DMContext dmContext = new DMContext(true);
        return parseResponseModel(data, dmContext);
    }

    public static DXContainerModel parseResponseModel(JSONObject response, DMContext dmContext) {
        ParseResponseHelper helper = new ParseResponseHelper(dmContext);
        helper.parseResponse(response);
        boolean isSuccess = helper.isSuccess();
        // A failed parse yields null rather than a partial tree.
        if (isSuccess) {
            IDMComponent component = dmContext.getRootComponent();
            return toContainerModel(component);
        } else {
            return null;
        }
    }

    public static DXContainerModel toContainerModel(IDMComponent component) {
        return buildContainerModel(component, null);
    }

    public static DXContainerModel buildContainerModel(IDMComponent component, EngineModelExchangeListener listener) {
        if (component == null) {
            return null;
        }

        DXContainerModel model = new DXContainerModel();
        model.setData(component.getData());
        model.setContainerType(component.getContainerType());
        model.setLayoutType(component.getLayoutType());
        model.setLayoutStyle(component.getLayoutStyle());
        model.setKey(component.getKey());
        model.setTag(component.getTag());
        //模板
        DXTemplateItem templateItem = AliDXContainerDataChange.parseTemplateItem(component.getContainerInfo());
        model.setTemplateItem(templateItem);
        // The template callback fires before the children are built, so a listener sees a parent's
        // template before any child's.
        if (listener != null) {
            listener.onTemplateItem(templateItem);
        }
        //嵌套
        if (component.getChildren() != null) {
            List<DXContainerModel> children = new ArrayList<>();
            // The list is attached before recursion. An empty child list gives an empty list,
            // while a null child list leaves the children unset.
            model.setChildren(children);
            for (IDMComponent child : component.getChildren()) {
                DXContainerModel childModel = buildContainerModel(child, listener);
                // A child builds to null only when it is itself null, and such children are
                // skipped.
                if (childModel != null) {
                    childModel.setParent(model);
                    children.add(childModel);
                }
            }
        }
        if (listener != null) {
            listener.onModelCreated(model);
        }
        return model;
    }
}
