/*
 * Placeholder component: parse reads nothing from the JSON, and isEmpty always returns false, so
 * the model always counts as having content.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class PlaceHolderViewModel extends DescViewModel {
    public PlaceHolderViewModel(ComponentModel modelData) {
        super(modelData);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35027;
    }

    @Override
    public void parse(JSONObject modelData) {

    }
}
