/*
 * Description view model for a composite container: it reads tipText from the fields, and it
 * counts as empty exactly when it has no children.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class CompositeContainerModel extends DescViewModel {

    public CompositeContainerModel(ComponentModel component) {
        super(component);
    }

    @Override
    public void parseFields(JSONObject fields) {
        // Fields must be non-null, because it is dereferenced directly.
        fields.getString("tipText");
    }

    @Override
    public boolean isEmpty() {
        return children.size() == 0;
    }

    @Override
    public int getViewModelType() {
        return 35004;
    }
}
