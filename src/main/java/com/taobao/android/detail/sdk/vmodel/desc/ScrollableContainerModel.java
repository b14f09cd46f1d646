/*
 * Container component whose emptiness depends on the child items from the superclass's getItems,
 * not on its own JSON. parse reads only an "extraText" string.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class ScrollableContainerModel extends DescViewModel {
    public ScrollableContainerModel(ComponentModel modelData) {
        super(modelData);
    }


    @Override
    public boolean isEmpty() {
        // getItems is called twice; a null list and an empty list both count as empty.
        return getItems() == null || getItems().isEmpty();
    }

    @Override
    public void parse(JSONObject modelData) {
        String extraText = modelData.getString("extraText");
    }

    @Override
    public int getViewModelType() {
        return 35002;
    }
}
