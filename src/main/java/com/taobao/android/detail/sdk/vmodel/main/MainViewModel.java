package com.taobao.android.detail.sdk.vmodel.main;

import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

/**
 * Base of the main (top) area's view models, made from a template component and the item's data.
 */
public abstract class MainViewModel {

    public ComponentModel component;
    public NodeBundle mNodeBundle;

    public MainViewModel(ComponentModel component) {
        this(component, null);
    }

    public MainViewModel(ComponentModel component, NodeBundle nodeBundle) {
        this.component = component;
        this.mNodeBundle = nodeBundle;
    }

    public boolean isValid() {
        return component != null;
    }

    public abstract int getViewModelType();
}
