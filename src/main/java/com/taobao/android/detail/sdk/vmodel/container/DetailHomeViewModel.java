/*
 * Main detail container that turns each child component of its template into a container view
 * model through the shared ViewModelFactoryManager, passing its own node bundle to every child,
 * and keeps the results in childViewModels.
 */
package com.taobao.android.detail.sdk.vmodel.container;

import com.taobao.android.detail.sdk.factory.manager.ViewModelFactoryManager;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 主容器
 *
 */
public class DetailHomeViewModel extends DetailContainerViewModel {

    public List<DetailContainerViewModel> childViewModels;

    public DetailHomeViewModel(ComponentModel component, NodeBundle nodeBundle) {
        super(component, nodeBundle);
    }

    @Override
    protected void buildChildren() {
        // With no component or no child list, childViewModels is left as it was, so it stays null
        // unless it was set earlier.
        if (this.component == null || this.component.children == null) {
            return;
        }
        List<ComponentModel> children = this.component.children;
        // A fresh list on each build keeps the children's order: for example, three children whose
        // second one throws give a list holding the first and the third.
        childViewModels = new ArrayList<DetailContainerViewModel>();
        for (ComponentModel subComponent : children) {
            DetailContainerViewModel childViewModel = null;
            try {
                childViewModel = ViewModelFactoryManager.getInstance().makeContainerViewModel(subComponent, this.mNodeBundle);
            } catch (Exception e) {
                // a child that fails to build is skipped
            }
            if (childViewModel != null) {
                childViewModels.add(childViewModel);
            }
        }
    }

    @Override
    public int getViewModelType() {
        return 21010;
    }
}
