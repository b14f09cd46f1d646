/*
 * Container view model for a Weex block: after the base constructor runs, it reads the url string
 * from the mapping when both component and mapping exist, and it reports type 35034.
 */
package com.taobao.android.detail.sdk.vmodel.container;

import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

/**
 * 详情-weex ViewModel
 */
public class DetailWeexViewModel extends DetailContainerViewModel{

    public DetailWeexViewModel(ComponentModel component, NodeBundle nodeBundle) {
        super(component, nodeBundle);

        // mapping数据
        if (component != null && component.mapping != null) {
            component.mapping.getString("url");
        }
    }

    @Override
    public int getViewModelType() {
        return 35034;
    }

}
