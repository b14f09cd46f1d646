/*
 * Container view model for a division between detail sections: after the base constructor runs, it
 * reads display type, icon URL, title, foreground and background colours and height from the
 * mapping, and it reports type 30020.
 */
package com.taobao.android.detail.sdk.vmodel.container;

import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

/**
 * 详情-分格
 */
public class DetailDivisionViewModel extends DetailContainerViewModel{

    public DetailDivisionViewModel(ComponentModel component, NodeBundle nodeBundle) {
        super(component, nodeBundle);

        if (component != null && component.mapping != null) {
            component.mapping.getString("displayType");

            component.mapping.getString("iconUrl");
            component.mapping.getString("title");
            component.mapping.getString("fgcolor");
            // Height is read with getIntValue, so a missing key gives 0 instead of null.
            component.mapping.getIntValue("height");
            component.mapping.getString("bgcolor");
        }
    }

    @Override
    public int getViewModelType() {
        return 30020;
    }

}
