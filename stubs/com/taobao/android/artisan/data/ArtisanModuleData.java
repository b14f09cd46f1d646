/**
 * Stand-in for the artisan module's ArtisanModuleData: one module of the payload, named by its key;
 * each JSON object in its "data" array (or the module object itself when it has none) becomes one
 * module item with the key as its default contactor.
 */
package com.taobao.android.artisan.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArtisanModuleData {

    public String moduleName;

    public List<ArtisanModuleItem> moduleItems = new ArrayList<>();

    public ArtisanModuleData(String moduleName, JSONObject jsonObject) {
        this.moduleName = moduleName;
        JSONArray data = jsonObject.optJSONArray("data");
        if (data == null) {
            moduleItems.add(new ArtisanModuleItem(jsonObject, moduleName));
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item != null) {
                moduleItems.add(new ArtisanModuleItem(item, moduleName));
            }
        }
    }
}
