/*
 * A parsed namespace: its name and its groups by id, deserialized from one style JSON string by
 * StyleManager.
 */
package com.taobao.android.community.visualhub.data;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VisualNamespace  implements Serializable  {

    public String namespace;

    public HashMap<String, VisualGroup> groups;

    /**
     * Parses each group, passing this namespace's name, so every group's element mappings register
     * under it in VisualHub.
     */
    public void parseData() {
        if (groups != null) {
            Iterator iterator = groups.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, VisualGroup> entry = (Map.Entry<String, VisualGroup>) iterator.next();
                if (entry != null) {
                    VisualGroup group = entry.getValue();
                    group.parseData(namespace);
                }
            }
        }
    }

    public VisualGroup getGroup(String gid) {
        if (gid != null && groups != null) {
            return groups.get(gid);
        }
        return null;
    }

    public String getGroupsOriginJson() {
        if (groups == null) {
            return null;
        }
        return JSONObject.toJSONString(groups);
    }

}
