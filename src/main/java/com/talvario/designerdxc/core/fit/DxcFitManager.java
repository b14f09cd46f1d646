/*
 * Rewrites a page JSON in place to fit other layouts. For each fit model with a non-empty
 * layoutModel, a layout object found under data.data at that name gets its type and style from the
 * model's padLayout. Then each entry in data.container.data whose name is a key in that model's
 * templateMap entry gets its name, url and version from the mapped template item. The same object
 * is returned, unchanged if data.data is absent, fitModels is null or empty, or isFitEnabled
 * returns false.
 */
package com.talvario.designerdxc.core.fit;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.fit.model.DxcFitModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DxcFitManager {
    private List<DxcFitModel> fitModels;

    /**
     * The outer key is a fit model's layoutModel name and the inner key is a template name as it
     * appears in container entries; the value supplies the replacement name, url and version.
     */
    public Map<String, Map<String, DxcFitModel.DxcFitTemplateList.TemplateItem>> templateMap = new HashMap<>();


    public DxcFitManager(TalvarioLayoutContainer container) {

    }

    public JSONObject applyTemplates(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.get("data") == null) {
            return jsonObject;
        }
        // Both data and data.data must exist, because data.data is the map searched for
        // layout-model entries.
        if (jsonObject.getJSONObject("data").get("data") == null) {
            return jsonObject;
        }
        //如果没有适配数据，原样返回
        if (fitModels == null || fitModels.size() <= 0) {
            return jsonObject;
        }
        if (!isFitEnabled()) {
            return jsonObject;
        }
        for (int i = 0; i < fitModels.size(); i++) {
            DxcFitModel dxcFitModel = fitModels.get(i);
            if (dxcFitModel == null || TextUtils.isEmpty(dxcFitModel.layoutModel)) {
                continue;
            }

            JSONObject data = jsonObject.getJSONObject("data").getJSONObject("data");

            if (data.containsKey(dxcFitModel.layoutModel)) {
                //布局模型存在在data节点，更新type字段
                JSONObject layoutModel = data.getJSONObject(dxcFitModel.layoutModel);
                if (layoutModel != null) {
                    JSONObject layout = layoutModel.getJSONObject("layout");
                    // The layout is changed only when the model has a padLayout and the entry
                    // already holds a layout object; a missing layout is not created.
                    if (dxcFitModel.padLayout != null && layout != null) {
                        layout.put("type", dxcFitModel.padLayout.layoutType);
                        layout.put("style", dxcFitModel.padLayout.style);
                    }
                }
            }

            //更新各个模版配置
            Map<String, DxcFitModel.DxcFitTemplateList.TemplateItem> tempMap = templateMap.get(dxcFitModel.layoutModel);
            if (tempMap != null) {
                JSONObject container = jsonObject.getJSONObject("data").getJSONObject("container");
                if (container != null) {
                    JSONArray arr = container.getJSONArray("data");
                    if (arr.size() > 0) {
                        for (int j = 0; j < arr.size(); j++) {
                            JSONObject templateModel = arr.getJSONObject(j);
                            if (templateModel != null && templateModel.containsKey("name")) {
                                // The lookup uses the entry's current name, so once a template is
                                // renamed, a later fit model's map sees the new name and rewrites
                                // can chain across models.
                                if (tempMap.containsKey(templateModel.getString("name"))) {
                                    DxcFitModel.DxcFitTemplateList.TemplateItem templateItem = tempMap.get(templateModel.getString("name"));
                                    if (templateItem != null) {
                                        templateModel.put("name", templateItem.templateName);
                                        templateModel.put("url", templateItem.templateUrl);
                                        templateModel.put("version", templateItem.templateVersion);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return jsonObject;
    }

    /**
     * This always returns true, so applyTemplates is limited only by its data and fitModels
     * checks.
     */
    public boolean isFitEnabled(){
        return true;
    }

}
