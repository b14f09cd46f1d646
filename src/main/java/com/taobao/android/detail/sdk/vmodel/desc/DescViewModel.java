package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the description area's view models. The component's mapping is parsed when the model is
 * made; child models are added by the builder of the description structure.
 */
public abstract class DescViewModel {

    public ComponentModel component;
    public NodeBundle mNodeBundle;
    public List<DescViewModel> children = new ArrayList<DescViewModel>();
    public int index;

    public DescViewModel(ComponentModel component) {
        this(component, null);
    }

    public DescViewModel(ComponentModel component, NodeBundle nodeBundle) {
        this.component = component;
        this.mNodeBundle = nodeBundle;
        if (component != null && component.mapping != null) {
            parse(component.mapping);
        }
    }

    /**
     * Reads the mapping's fields; by default through parseFields.
     */
    public void parse(JSONObject modelData) {
        parseFields(modelData);
    }

    public void parseFields(JSONObject fields) {
    }

    public List<DescViewModel> getItems() {
        return children;
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isValid() {
        return component != null && !isEmpty();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public abstract int getViewModelType();
}
