package com.taobao.android.detail.sdk.vmodel.container;

import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

/**
 * Base of the page's container view models. Containers with children build them when made.
 */
public abstract class DetailContainerViewModel {

    public ComponentModel component;
    public NodeBundle mNodeBundle;

    public DetailContainerViewModel(ComponentModel component, NodeBundle nodeBundle) {
        this.component = component;
        this.mNodeBundle = nodeBundle;
        buildChildren();
    }

    protected void buildChildren() {
    }

    public boolean isValid() {
        return component != null;
    }

    public abstract int getViewModelType();
}
