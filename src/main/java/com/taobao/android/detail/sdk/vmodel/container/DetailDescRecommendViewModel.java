/*
 * Container view model for the recommend block of the description area: after the container base
 * constructor runs, it reads the itemId, userId, from and shopId strings from the component's
 * mapping, and it reports type 21009.
 */
package com.taobao.android.detail.sdk.vmodel.container;

import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

/**
 * 详情-描述区：推荐
 */
public class DetailDescRecommendViewModel extends DetailContainerViewModel{

    public DetailDescRecommendViewModel(ComponentModel component, NodeBundle nodeBundle) {
        super(component, nodeBundle);

        // mapping数据
        if (component != null && component.mapping != null) {
            component.mapping.getString("itemId");
            component.mapping.getString("userId");
            component.mapping.getString("from");
            component.mapping.getString("shopId");
        }
    }

    @Override
    public int getViewModelType() {
        return 21009;
    }

}
