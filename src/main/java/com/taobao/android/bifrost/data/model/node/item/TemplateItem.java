/*
 * Reads a template descriptor from a JSON node and converts it into a DinamicTemplate. The name,
 * url and version strings are passed through ModelUtils.nullToEmpty.
 */
package com.taobao.android.bifrost.data.model.node.item;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.data.model.node.BaseNode;
import com.taobao.android.bifrost.util.ModelUtils;
import com.taobao.android.dinamic.tempate.DinamicTemplate;

public class TemplateItem extends BaseNode {
    public int columnType;
    public String name;
    public String url;
    public String version;

    public TemplateItem(JSONObject data) {
        super(data);
        // fastjson's getIntValue yields 0 when the key is absent.
        columnType = data.getIntValue("columnType");
        name = ModelUtils.nullToEmpty(data.getString("name"));
        url = ModelUtils.nullToEmpty(data.getString("url"));
        version = ModelUtils.nullToEmpty(data.getString("version"));
    }


    /**
     * 转换成动态模板
     */
    public DinamicTemplate transfer2DinamicTemplate() {
        // Only name, url and version are copied; columnType stays on this item.
        DinamicTemplate temp = new DinamicTemplate();
        temp.name = name;
        temp.templateUrl = url;
        temp.version = version;
        return temp;
    }
}
