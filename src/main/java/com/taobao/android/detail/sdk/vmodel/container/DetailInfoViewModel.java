/*
 * Container view model that passes its component and node bundle to the container base class and
 * reports type 21006.
 */
package com.taobao.android.detail.sdk.vmodel.container;

import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class DetailInfoViewModel extends DetailContainerViewModel {
    public DetailInfoViewModel(ComponentModel component, NodeBundle nodeBundle) {
        super(component, nodeBundle);
    }

    @Override
    public int getViewModelType() {
        return 21006;
    }
}
