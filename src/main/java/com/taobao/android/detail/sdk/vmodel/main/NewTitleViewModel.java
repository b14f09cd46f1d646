/*
 * Reads the "title" and "logo" entries from the component mapping when a mapping is present.
 */
package com.taobao.android.detail.sdk.vmodel.main;

import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class NewTitleViewModel extends MainViewModel {

    public NewTitleViewModel(ComponentModel componentModel, NodeBundle nodeBundle) {
        super(componentModel, nodeBundle);

        String title = null;
        String logo = null;

        // Only the mapping is null-checked, so componentModel itself must not be null.
        if (componentModel.mapping != null) {
            title = componentModel.mapping.getString("title");
            logo = componentModel.mapping.getString("logo");
        }
    }

    @Override
    public int getViewModelType() {
        return 30031;
    }
}
