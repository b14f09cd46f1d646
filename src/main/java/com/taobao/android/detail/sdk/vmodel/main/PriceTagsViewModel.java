/*
 * Reads the price tag list from the bundle's price node.
 */
package com.taobao.android.detail.sdk.vmodel.main;

import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.node.PriceNode;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

import java.util.ArrayList;

public class PriceTagsViewModel extends MainViewModel {

    public PriceTagsViewModel(ComponentModel componentModel, NodeBundle nodeBundle) {
        super(componentModel, nodeBundle);

        // priceNode is read without a null check, so the bundle must carry one.
        ArrayList<PriceNode.PriceTag> priceTags = nodeBundle.priceNode.priceTags;
    }

    @Override
    public int getViewModelType() {
        return 30004;
    }
}
